package com.jetbrains.rdserver.toolWindow

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendToolWindowModeProviderTest {
  @Test
  fun `the tool window mode provider stops where it loads its emptied string table`() {
    val error = assertThrows<LinkageError> { BackendToolWindowModeProvider.isSafeToolWindow("Project") }
    // loaded first here, or earlier by another test (then the JVM names the class it could not initialize)
    val name = BackendToolWindowModeProvider::class.java.name
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { e -> name in e.message.orEmpty() || e.stackTrace.any { it.className.startsWith(name) } })
  }
}
