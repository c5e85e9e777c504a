/*
 * Gets the pane service of a project at /work/demo and expects creating a pane from a project view
 * model to throw ExceptionInInitializerError, the JVM's error for a failing static initialiser.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientProjectViewPanesTest {
  @Test
  fun `the project view pane fails on load while its string table is empty`() {
    val panes = Project("/work/demo").getService(ThinClientProjectViewPanes::class.java)
    val model = ProjectViewPaneModel("ProjectPane", 0, "Project", null, true)
    assertThrows<ExceptionInInitializerError> { panes.createPane(model, LifetimeDefinition()) }
  }
}
