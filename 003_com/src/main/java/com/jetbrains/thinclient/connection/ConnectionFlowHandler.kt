package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.o.S
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.session.ConnectedState
import com.jetbrains.thinclient.session.ConnectionHandler
import com.jetbrains.thinclient.session.ErrorState
import com.jetbrains.thinclient.session.ThinClientConnector
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts the connect flow of a join link. It leads to the connected state when the client is connected to that link's
 * host already, to a connector when the host answers, and to an error when it does not.
 */
object ConnectionFlowHandler {
  private const val TIMEOUT_MS = 5000

  suspend fun start(arguments: ConnectionFlowArguments): ConnectionHandler {
    val url = arguments.url
    if (S.C.t().isRunning && S.C.t().uri == url) return ConnectedState(url)
    return withContext(Dispatchers.IO) {
      try {
        Socket().use { it.connect(InetSocketAddress(url.host, url.port), TIMEOUT_MS) }
        ThinClientConnector(arguments.userName, url)
      }
      catch (e: IOException) {
        ErrorState(url, e)
      }
    }
  }
}
