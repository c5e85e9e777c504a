// Stand-in for the host platform: the factory of a tool window, and its registration under the tool window's id.
package com.intellij.openapi.wm

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface ToolWindowFactory {
  fun createToolWindowContent(project: Project, toolWindow: ToolWindow)

  fun init(toolWindow: ToolWindow) {}

  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}

  fun shouldBeAvailable(project: Project): Boolean = true
}

class ToolWindowEP(val id: String, val factory: ToolWindowFactory, val anchor: String = "left") {
  companion object {
    val EP_NAME: ExtensionPointName<ToolWindowEP> = ExtensionPointName.create("com.intellij.toolWindow")
  }
}
