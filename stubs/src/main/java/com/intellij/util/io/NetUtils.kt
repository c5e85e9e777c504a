// Stand-in for the host platform: the advice shown beside a failed network call, or null when it has none.
package com.intellij.util.io

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetUtils {
  fun getNetworkErrorSolutionMessage(e: IOException, useProxy: Boolean): String? = when (e) {
    is UnknownHostException, is ConnectException, is SocketTimeoutException ->
      if (useProxy) "Check the proxy settings and the network connection." else "Check the network connection."
    else -> null
  }
}
