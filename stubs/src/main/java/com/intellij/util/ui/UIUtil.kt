// Stand-in for the host platform: Swing helpers (component traversal, layout, colours).
package com.intellij.util.ui

import com.intellij.util.containers.JBIterable
import java.awt.Color
import java.awt.Component
import java.awt.Container

object UIUtil {
  @JvmStatic
  fun uiTraverser(root: Component?): UiTraverser = UiTraverser(root)

  /** The component and its parents, innermost first. */
  @JvmStatic
  fun uiParents(component: Component?, strict: Boolean): JBIterable<Component> =
    JBIterable(generateSequence(if (strict) component?.parent else component) { it.parent })

  @JvmStatic
  fun layoutRecursively(component: Component) {
    if (component is Container) {
      component.doLayout()
      component.components.forEach(::layoutRecursively)
    }
  }

  @JvmStatic
  fun setCursor(component: Component, cursor: java.awt.Cursor) {
    component.cursor = cursor
  }

  @JvmStatic
  fun invokeLaterIfNeeded(runnable: () -> Unit) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable() else javax.swing.SwingUtilities.invokeLater(runnable)
  }

  @JvmStatic
  fun toAlpha(color: Color, alpha: Int): Color = Color(color.red, color.green, color.blue, alpha.coerceIn(0, 255))
}

class UiTraverser(private val root: Component?) {
  fun preOrderDfsTraversal(): JBIterable<Component> = JBIterable(sequence { root?.let { visit(it) } })

  private suspend fun SequenceScope<Component>.visit(component: Component) {
    yield(component)
    if (component is Container) component.components.forEach { visit(it) }
  }
}
