package com.intellij.cwm.plugin.toolWindow

import com.intellij.openapi.project.Project
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendToolwindowUnsupportedNotificationTrackerTest {
  @Test
  fun `the unsupported tool window tracker stops where it loads its emptied string table`() {
    val error = assertThrows<LinkageError> { BackendToolwindowUnsupportedNotificationTracker(Project("tracked")) }
    // loaded first here, or earlier by another test (then the JVM names the class it could not initialize)
    val name = BackendToolwindowUnsupportedNotificationTracker::class.java.name
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { e -> name in e.message.orEmpty() || e.stackTrace.any { it.className.startsWith(name) } })
  }
}
