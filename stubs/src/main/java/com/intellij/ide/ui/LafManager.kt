// Stand-in for the host platform: the look-and-feel manager; updating the UI repaints every open window.
package com.intellij.ide.ui

import java.awt.Window
import javax.swing.SwingUtilities

class LafManager {
  fun updateUI() {
    Window.getWindows().forEach { SwingUtilities.updateComponentTreeUI(it) }
  }

  companion object {
    private val instance = LafManager()

    @JvmStatic
    fun getInstance(): LafManager = instance
  }
}
