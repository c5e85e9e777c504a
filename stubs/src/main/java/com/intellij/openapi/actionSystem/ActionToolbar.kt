// Stand-in for the host platform: a toolbar of actions, found from any of its components.
package com.intellij.openapi.actionSystem

import java.awt.Component
import java.awt.Dimension
import javax.swing.JPanel
import javax.swing.SwingUtilities

open class ActionToolbar : JPanel() {
  fun updateActionsAsync() {
    revalidate()
    repaint()
  }

  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE: Dimension = Dimension(22, 22)

    @JvmStatic
    fun findToolbarBy(component: Component): ActionToolbar? =
      SwingUtilities.getAncestorOfClass(ActionToolbar::class.java, component) as ActionToolbar?
  }
}
