package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.thinclient.lux.service.paintControlAreas
import java.awt.Graphics2D
import java.awt.Window
import javax.swing.RootPaneContainer

/** Internal: paints over every shown window the areas of the host's controls and of the Lux panels. */
internal class HighlightLuxControlAreasAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    for (window in Window.getWindows().filter { it.isShowing }) {
      val root = (window as? RootPaneContainer)?.rootPane ?: continue
      val g = root.graphics as? Graphics2D ?: continue
      try {
        paintControlAreas(root, g)
      }
      finally {
        g.dispose()
      }
    }
  }
}
