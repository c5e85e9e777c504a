package com.intellij.platform.split.connection.t.T

import com.intellij.platform.split.connection.t.WireOptions
import com.intellij.platform.split.connection.t.WireStatus
import com.intellij.platform.split.connection.t.j
import java.nio.channels.SocketChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/** The wait for a connection's wire. */
class t(private val channel: SocketChannel, private val options: WireOptions?) {
  /** The wire of a connected socket. */
  class m(val channel: SocketChannel, options: WireOptions?) : j {
    private val status = WireStatus(options)

    override fun t(): WireStatus = status
  }

  /** Waits until the socket is connected and returns its wire. */
  suspend fun T(): m {
    runInterruptible(Dispatchers.IO) { if (channel.isConnectionPending) channel.finishConnect() }
    return m(channel, options)
  }
}
