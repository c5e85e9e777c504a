/*
 * Checks split-connection jobs in two ways. The reconnect delay is timed against system
 * properties. Several transport, network and token classes are expected to throw a LinkageError as
 * soon as they are first used. The delay test sets its properties just before each timed call and
 * clears both in finally, so later tests in the same JVM see no leftover values. The socket-based
 * constructors get a real connected channel from a loopback server on a free port, and the QUIC
 * transport gets a datagram socket whose methods do nothing.
 */
package com.intellij.platform.split.connection

import com.intellij.platform.split.connection.channel.FrameTransport
import com.intellij.platform.split.connection.creators.delayedReconnectLambda
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.quic.QuicClientStreamTransport
import com.intellij.platform.split.connection.network.quic.StunConnector
import com.intellij.platform.split.connection.network.turn.KeepAliveLoop
import com.intellij.platform.split.connection.network.turn.TurnClient
import com.intellij.platform.split.connection.socket.SocketChannelConnection
import com.jetbrains.codeWithMe.pki.TokenPayload
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.time.Duration
import kotlin.system.measureTimeMillis
import kotlin.time.Duration.Companion.seconds

class SplitConnectionJobsTest {
  @Test
  fun `a reconnect waits the configured delay unless the session says to skip it`() {
    // The value is checked in milliseconds: the first timed call must take at least 300 ms, so the
    // wait comes from this property.
    System.setProperty("split.connection.reconnection.delay", "300")
    try {
      assertTrue(measureTimeMillis { runBlocking { delayedReconnectLambda() } } >= 300)
      // The delay property still says 300 here, yet the call must finish in under 300 ms, so the
      // skip flag wins over the configured delay.
      System.setProperty("split.connection.reconnection.skip.delay", "true")
      assertTrue(measureTimeMillis { runBlocking { delayedReconnectLambda() } } < 300)
    }
    finally {
      // Both properties are JVM-wide; clearing them in finally keeps a failing assertion from
      // leaving them set for other tests.
      System.clearProperty("split.connection.reconnection.delay")
      System.clearProperty("split.connection.reconnection.skip.delay")
    }
  }

  // The classes below hide their strings in tables that are emptied here: each job stops where its class loads.
  @Test
  fun `a loopback socket connection stops where SocketChannelConnection loads`() {
    // Port 0 lets the OS pick a free loopback port. SocketChannel.open connects to it before
    // returning, so the constructor gets an open, connected channel and the only failure expected
    // is the LinkageError.
    ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).use { server ->
      SocketChannel.open(server.localAddress).use { socket ->
        assertThrows<LinkageError> { SocketChannelConnection(LifetimeDefinition(), "test", socket) }
      }
    }
  }

  @Test
  fun `the frame transport, the STUN connector, the keep-alive loop, the token payload and the QUIC transport stop where they load`() {
    ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).use { server ->
      SocketChannel.open(server.localAddress).use { socket ->
        assertThrows<LinkageError> { FrameTransport(LifetimeDefinition(), "test", socket) }
      }
    }
    // Touching the object through toString is enough to make its class load and initialise.
    assertThrows<LinkageError> { StunConnector.toString() }
    // Any LinkageError thrown inside the lambda passes, whether it comes from KeepAliveLoop or
    // from a class it pulls in while loading.
    assertThrows<LinkageError> { KeepAliveLoop(TurnClient(), LifetimeDefinition(), 1.seconds) }
    assertThrows<LinkageError> { TokenPayload.tryParse("a.b.c.d", listOf("XX")) }
    // Ports 4433 and 4434 are only addresses handed to the constructor; nothing binds or listens
    // on them in this test.
    val loopback = InetSocketAddress(InetAddress.getLoopbackAddress(), 4433)
    // Sends are dropped and no handler is ever kept, so no packet can reach the transport; the
    // test only needs the constructor to be reached.
    val socket = object : IDatagramSocketWrapper {
      override val localAddress = InetSocketAddress(InetAddress.getLoopbackAddress(), 4434)
      override fun send(bytes: ByteArray, address: InetSocketAddress) = Unit
      override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) = Unit
      override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) = Unit
    }
    assertThrows<LinkageError> { QuicClientStreamTransport(LifetimeDefinition(), socket, loopback, "localhost", Duration.ofSeconds(1)) }
  }
}
