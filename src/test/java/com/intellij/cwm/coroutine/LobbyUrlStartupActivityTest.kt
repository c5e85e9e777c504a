package com.intellij.cwm.coroutine

import com.intellij.idea.PluginXml
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LobbyUrlStartupActivityTest {
  @Test
  fun `the registered project activity stops where it loads its emptied string table`() {
    val error = assertThrows<LinkageError> { PluginXml.extensions("postStartupActivity") }
    // loaded first here, or earlier by another test (then the JVM names the class it could not initialize)
    val name = LobbyUrlStartupActivity::class.java.name
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { e -> name in e.message.orEmpty() || e.stackTrace.any { it.className.startsWith(name) } })
  }
}
