/*
 * Pins that asking a project for its UndoSpy service raises ExceptionInInitializerError while the
 * service implementation initializes.
 */
package com.jetbrains.rdserver.undo

import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.project.Project
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendUndoSpyTest {
  @Test
  fun `the project's undo spy stops where it loads its emptied string table`() {
    assertThrows<ExceptionInInitializerError> { Project("/tmp/undo").getService(UndoSpy::class.java) }
  }
}
