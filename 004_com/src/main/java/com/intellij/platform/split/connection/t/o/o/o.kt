package com.intellij.platform.split.connection.t.o.o

import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel

/** An endpoint that accepts one wire on [channel]. */
class o(val channel: ServerSocketChannel) {
  val address: InetSocketAddress get() = channel.localAddress as InetSocketAddress
}
