package com.intellij.platform.split.connection.network.quic

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.net.Inet6Address
import java.net.InetSocketAddress

/** A socket address in C's struct sockaddr form (Linux layout), as quiche takes it. */
class SockAddrI(private val memory: Memory) {
  fun getQuicheSockAddr(): Pointer = memory

  fun size(): Int = memory.size().toInt()

  fun getNativeSize(): Int = size()
}

/** sockaddr_in (family 2) or sockaddr_in6 (family 10); the port and address in network byte order. */
fun getQuicheSockAddr(address: InetSocketAddress): SockAddrI {
  val ip = address.address
  val bytes = ip.address
  val memory = Memory(if (ip is Inet6Address) 28L else 16L).apply { clear() }
  memory.setShort(0, (if (ip is Inet6Address) 10 else 2).toShort())
  memory.setByte(2, (address.port shr 8).toByte())
  memory.setByte(3, address.port.toByte())
  memory.write(if (ip is Inet6Address) 8 else 4, bytes, 0, bytes.size)
  return SockAddrI(memory)
}
