/*
 * Holds a client socket that only connect sets, plus one logger shared by the session code.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.diagnostic.Logger
import java.net.InetSocketAddress
import java.nio.channels.SocketChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/** The sessions' log, and a client's socket to the host. */
class LogHolder {
  var channel: SocketChannel? = null
    private set

  suspend fun connect(address: InetSocketAddress) {
    // Opening the socket blocks, so it runs on the IO dispatcher and can be interrupted by
    // cancellation.
    channel = runInterruptible(Dispatchers.IO) { SocketChannel.open(address) }
  }

  companion object {
    private val LOG = Logger.getInstance(LogHolder::class.java)

    fun logger(): Logger = LOG
  }
}
