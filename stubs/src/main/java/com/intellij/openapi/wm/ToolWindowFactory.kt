// Stand-in for the host platform: the factory of a tool window, and its registration under the tool window's id.
package com.intellij.openapi.wm

import com.intellij.openapi.extensions.ExtensionPointName

interface ToolWindowFactory

class ToolWindowEP(val id: String, val factory: ToolWindowFactory) {
  companion object {
    val EP_NAME: ExtensionPointName<ToolWindowEP> = ExtensionPointName.create("com.intellij.toolWindow")
  }
}
