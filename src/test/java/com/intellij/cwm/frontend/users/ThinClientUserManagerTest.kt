package com.intellij.cwm.frontend.users

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.project.Project
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientUserManagerTest {
  @Test
  fun `the project's user manager stops where it loads its emptied string table`() {
    val error = assertThrows<LinkageError> { UserManager.getInstance(Project("users")) }
    // loaded first here, or earlier by another test (then the JVM names the class it could not initialize)
    val name = ThinClientUserManager::class.java.name
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { e -> name in e.message.orEmpty() || e.stackTrace.any { it.className.startsWith(name) } })
  }
}
