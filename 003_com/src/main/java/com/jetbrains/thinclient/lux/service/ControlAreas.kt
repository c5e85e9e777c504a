package com.jetbrains.thinclient.lux.service

import com.intellij.util.ui.UIUtil
import java.awt.Graphics2D
import javax.swing.JComponent

/** Paints over [root] the areas of the host's controls and of the Lux panels it holds. */
internal fun paintControlAreas(root: JComponent, g: Graphics2D) {
  val painter = AreaPainter(root, g)
  for (component in UIUtil.uiTraverser(root).preOrderDfsTraversal()) {
    if (component is JComponent && component.isVisible) {
      painter.handleComponent(component, UIUtil.uiParents(component, false))
    }
  }
  painter.paint()
}
