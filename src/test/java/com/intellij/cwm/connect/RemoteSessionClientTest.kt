/*
 * Opens a session on a loopback server and expects building a RemoteSessionClient from its
 * settings to fail with a LinkageError. The server must then still list no client for that
 * session.
 */
package com.intellij.cwm.connect

import com.jetbrains.sessionserver.LoopbackSessionServer
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RemoteSessionClientTest {
  @Test
  fun `the session client stops where it loads its emptied string table, before telling the server anything`() {
    LoopbackSessionServer().use { server ->
      val (id, token) = server.openSession()
      val settings = object : SessionSettings {
        override fun serverUrl() = server.url
        override fun sessionId() = id
        override fun sessionToken() = token
      }
      val error = assertThrows<LinkageError> { RemoteSessionClient(settings) }
      val name = RemoteSessionClient::class.java.name
      // Searches the whole cause chain for the class name, both in messages and in stack frames.
      assertTrue(generateSequence<Throwable>(error) { it.cause }.any { e -> name in e.message.orEmpty() || e.stackTrace.any { it.className.startsWith(name) } })
      // getValue throws for an unregistered id, so the session's entry exists and is empty: the
      // client never reached the server.
      assertTrue(server.clients.getValue(id).isEmpty())
    }
  }
}
