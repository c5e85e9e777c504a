// Stand-in for the host platform: the IDE's windows; the most recently focused one is the active window.
package com.intellij.openapi.wm

import java.awt.KeyboardFocusManager
import java.awt.Window

open class WindowManager {
  fun getMostRecentFocusedWindow(): Window? = KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow

  /** The focused component of the active window (the project is not tracked here). */
  fun getFocusedComponent(project: com.intellij.openapi.project.Project?): java.awt.Component? =
    KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  companion object {
    private val instance = WindowManager()

    @JvmStatic
    fun getInstance(): WindowManager = instance
  }
}
