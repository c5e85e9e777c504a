package com.intellij.cwm.plugin.following

import com.intellij.openapi.project.Project
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.SwingUtilities

class FollowMeManagerTest {
  @Test
  fun `the project's follow-me manager stops where it loads its emptied string table`() {
    val error = assertThrows<LinkageError> {
      try {
        SwingUtilities.invokeAndWait { FollowMeManager.getInstance(Project("follow")) }
      } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
      }
    }
    // loaded first here, or earlier by another test (then the JVM names the class it could not initialize)
    val name = FollowMeManager::class.java.name
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { e -> name in e.message.orEmpty() || e.stackTrace.any { it.className.startsWith(name) } })
  }
}
