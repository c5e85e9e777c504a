/*
 * Checks that the application's FrontendSettingsController and a project controller created from
 * it store values apart: after ui.scale is written as 1.5 and 2.0 through each, each reads back
 * its own value.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FrontendSettingsControllerTest {
  @Test
  fun `a project's controller keeps its settings apart from the application's`() {
    val app = service<DelegatedSettingsController>() as FrontendSettingsController
    val project = app.createProjectController(Project("/tmp/p"))
    app.setItem("ui.scale", "1.5")
    project.setItem("ui.scale", "2.0")
    assertEquals("1.5", app.getItem("ui.scale"))
    assertEquals("2.0", project.getItem("ui.scale"))
  }
}
