package com.intellij.platform.split.connection.t.o.o

import java.nio.channels.SocketChannel

/** A connection accepted on an endpoint; its wire is ready once the socket is connected. */
class v(private val channel: SocketChannel, private val options: com.intellij.platform.split.connection.t.WireOptions?) {
  fun t(): com.intellij.platform.split.connection.t.T.t = com.intellij.platform.split.connection.t.T.t(channel, options)
}
