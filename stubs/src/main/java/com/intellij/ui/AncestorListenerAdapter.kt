// Stand-in for the host platform: Swing component helpers — an ancestor listener to override in part, and a parent search.
package com.intellij.ui

import java.awt.Component
import javax.swing.SwingUtilities
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

abstract class AncestorListenerAdapter : AncestorListener {
  override fun ancestorAdded(event: AncestorEvent) {}
  override fun ancestorRemoved(event: AncestorEvent) {}
  override fun ancestorMoved(event: AncestorEvent) {}
}

object ComponentUtil {
  @JvmStatic
  fun getWindow(component: Component?): java.awt.Window? =
    component as? java.awt.Window ?: component?.let { javax.swing.SwingUtilities.getWindowAncestor(it) }

  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? {
    @Suppress("UNCHECKED_CAST")
    return SwingUtilities.getAncestorOfClass(type, component) as T?
  }
}
