// Stand-in for the host's UI-automation protocol model: a tool window as the client shows it — title, side, state.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty

enum class BeToolWindowState { Hidden, Visible, Active }

enum class BeToolWindowPosition { Left, Right, Bottom, Top }

class BeToolWindow(val title: BeTextBox, val position: BeToolWindowPosition, val canCloseContents: Boolean, val sideTool: Boolean) {
  val state: OptProperty<BeToolWindowState> = OptProperty()
}
