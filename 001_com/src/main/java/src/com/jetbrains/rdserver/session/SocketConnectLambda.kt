/*
 * Suspending lambda that passes the stored socket address to the holder's connect call.
 */
package com.jetbrains.rdserver.session

import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope

internal class SocketConnectLambda(
  private val holder: LogHolder,
  private val address: InetSocketAddress,
) {
  val connect: suspend CoroutineScope.() -> Unit = {
    holder.connect(address)
  }
}
