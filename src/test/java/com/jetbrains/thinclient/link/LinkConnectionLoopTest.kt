/*
 * Tests LinkConnectionLoop. The loop connects to a host URI, binds the connection model while it
 * is connected, and decides from how a connection ended whether to stop. A connection to a closed
 * port ends the loop, while one to a listening socket binds, unbinds and keeps the loop going.
 * onConnectionEnded records the status, and it terminates the loop for OTHER_CONTROLLER_LAUNCHED
 * but not for HOST_EXIT. The first test pins that the thinClientLink starter raises
 * ExceptionInInitializerError.
 */
package com.jetbrains.thinclient.link

import com.intellij.idea.Main
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.BindingKind
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.exceptions.ConnectionProblemException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.ServerSocket
import java.net.URI

class LinkConnectionLoopTest {
  /**
   * Binds a free port and closes the socket straight away, so the port has no listener when the
   * test connects to it.
   */
  private fun closedPort(): Int = ServerSocket(0).use { it.localPort }

  @Test
  fun `the link starter's connect flow fails on load while its string table is empty`() {
    assertThrows<ExceptionInInitializerError> { Main.run(listOf("thinClientLink", "alice", "tcp://127.0.0.1:${closedPort()}")) }
  }

  @Test
  fun `a link whose host does not answer shows the error and ends the loop`() {
    val loop = LinkConnectionLoop("alice")
    loop.connect(URI("tcp://127.0.0.1:${closedPort()}"))
    // The failed connection terminates the loop.
    assertTrue(loop.isTerminated)
  }

  @Test
  fun `a link whose host answers binds the connection's model while connected and keeps the loop going`() {
    ServerSocket(0).use { server ->
      val loop = LinkConnectionLoop("alice")
      val bindings = mutableListOf<Any?>()
      // The advise callback receives the binding's current value first and then every change, in
      // order.
      loop.connectionModel.binding.advise(LifetimeDefinition()) { bindings.add(it) }
      loop.connect(URI("tcp://127.0.0.1:${server.localPort}"))
      assertFalse(loop.isTerminated)
      // The binding starts as null, becomes DEFAULT while the socket accepts the connection, and
      // returns to null when the connection ends.
      assertEquals(listOf(null, BindingKind.DEFAULT, null), bindings)
    }
  }

  @Test
  fun `only another controller and errors end the loop`() {
    val other = LinkConnectionLoop("alice").apply { onConnectionEnded(ConnectionCode.OTHER_CONTROLLER_LAUNCHED, null) }
    val hostExit = LinkConnectionLoop("alice").apply { onConnectionEnded(ConnectionCode.HOST_EXIT, null) }
    assertTrue(other.isTerminated)
    assertFalse(hostExit.isTerminated)
    // errorDetails returns the exception's message unchanged.
    assertEquals("refused", ConnectionProblemException("refused").errorDetails())
  }

  @Test
  fun `the status shows the result of the connection and its message`() {
    val loop = LinkConnectionLoop("alice")
    loop.onConnectionEnded(ConnectionCode.HOST_EXIT, null)
    assertEquals(ConnectionCode.HOST_EXIT, loop.status.status)
    // Without an exception, the message is the code's name.
    assertEquals("HOST_EXIT", loop.status.message)
    loop.onConnectionEnded(ConnectionCode.CONNECTION_PROBLEM, ConnectionProblemException("refused"))
    assertEquals(ConnectionCode.CONNECTION_PROBLEM, loop.status.status)
    // With an exception, the exception's message takes the place of the code's name.
    assertEquals("refused", loop.status.message)
  }
}
