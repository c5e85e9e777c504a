package com.intellij.cwm.guest.connection

import com.intellij.platform.split.connection.state.tracking.ConnectionStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class GuestConnectionHandlerTest {
  @Test
  fun `a guest's connection handler stops where its connection state holder loads its emptied string table`() {
    val error = assertThrows<LinkageError> { GuestConnectionHandler(CoroutineScope(Job())) }
    // loaded first here, or earlier by another test (then the JVM names the class it could not initialize)
    val name = ConnectionStateHolder::class.java.name
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { e -> name in e.message.orEmpty() || e.stackTrace.any { it.className.startsWith(name) } })
  }
}
