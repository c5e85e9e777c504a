/*
 * Exercises the host side of a session over a real loopback socket, and the host-session start
 * command. The first test binds a server channel to a free port and has a client connect to the
 * endpoint's address through SocketConnectLambda. It then awaits the accepted connection from
 * runEndpoint and checks that the client's local address equals the wire's remote address. The
 * second test pins that starting hostSession through Main.run raises ExceptionInInitializerError.
 */
package com.jetbrains.rdserver.session

import com.intellij.idea.Main
import com.intellij.platform.split.connection.t.a
import com.intellij.platform.split.connection.t.o.o.o
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel

class HostSessionTest {
  @Test
  fun `a client's socket reaches the host's endpoint and the accepted connection yields an open wire`() {
    ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).use { server ->
      val endpoint = o(server)
      val client = LogHolder()
      val lifetime = LifetimeDefinition()
      runBlocking {
        SocketConnectLambda(client, endpoint.address).connect(this)
        val wire = ConnectionLambda(runEndpoint(endpoint, lifetime)).awaitConnection(this)
        assertEquals(client.channel!!.localAddress, wire.channel.remoteAddress)
        assertSame(a.m, wire.t().value)
      }
      lifetime.terminate()
      client.channel!!.close()
    }
  }

  @Test
  fun `the session start stops where the traced connection job loads its emptied string table`() {
    assertThrows<ExceptionInInitializerError> { Main.run(listOf("hostSession", ".")) }
  }
}
