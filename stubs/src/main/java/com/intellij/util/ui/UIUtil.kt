// Stand-in for the host platform: Swing helpers (component traversal, layout, colours).
package com.intellij.util.ui

import com.intellij.util.containers.JBIterable
import java.awt.Color
import java.awt.Component
import java.awt.Container
import javax.swing.JComponent

object UIUtil {
  /** The character placed before a text's mnemonic. */
  const val MNEMONIC: Char = 0x1B.toChar()

  /** The index in the shown text of the character its mnemonic underlines, -1 when none. */
  @JvmStatic
  fun getDisplayMnemonicIndex(text: String): Int = text.indexOf(MNEMONIC)

  @JvmStatic
  fun removeMnemonic(text: String): String = text.replace(MNEMONIC.toString(), "")

  /** Marks [component] as shown (or not) though it sits in no window here. */
  @JvmStatic
  fun markAsShowing(component: JComponent, value: Boolean) {
    component.putClientProperty(SHOWING_KEY, if (value) true else null)
  }

  /** Makes [parent] the foster parent of [component]: it stands for the window it is shown from. */
  @JvmStatic
  fun setFosterParent(component: JComponent, parent: Component?) {
    component.putClientProperty(FOSTER_PARENT_KEY, parent)
  }

  private const val SHOWING_KEY = "Component.isShowing"
  private const val FOSTER_PARENT_KEY = "Component.fosterParent"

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
  fun getLabelDisabledForeground(): Color = javax.swing.UIManager.getColor("Label.disabledForeground") ?: Color.GRAY

  /** The CSS rules that make an HTML view use [font], the text colour and the link colour. */
  @JvmStatic
  fun getCssFontDeclaration(font: java.awt.Font, fgColor: Color?, linkColor: Color?, liImg: String?): String {
    fun hex(c: Color) = String.format("#%02x%02x%02x", c.red, c.green, c.blue)
    val body = "body, div, td, p {font-family:${font.family}; font-size:${font.size}pt;" + (fgColor?.let { " color:${hex(it)};" } ?: "") + "}"
    val link = linkColor?.let { " a {color:${hex(it)};}" } ?: ""
    val li = liImg?.let { " li {list-style-image:url($it);}" } ?: ""
    return "<style>$body$link$li</style>"
  }

  @JvmStatic
  fun isUnderDarcula(): Boolean = false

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
