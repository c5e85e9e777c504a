// Stand-in for the host platform: the IDE's focus, over the keyboard focus manager.
package com.intellij.openapi.wm

import java.awt.Component
import java.awt.KeyboardFocusManager
import java.awt.Window

class IdeFocusManager {
  val focusOwner: Component? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  val lastFocusedIdeWindow: Window? get() = WindowManager.getInstance().getMostRecentFocusedWindow()

  /** Gives the focus to the default component of the last focused window. */
  fun requestDefaultFocus(forced: Boolean) {
    lastFocusedIdeWindow?.mostRecentFocusOwner?.requestFocusInWindow()
  }

  companion object {
    private val instance = IdeFocusManager()

    @JvmStatic
    fun getGlobalInstance(): IdeFocusManager = instance
  }
}
