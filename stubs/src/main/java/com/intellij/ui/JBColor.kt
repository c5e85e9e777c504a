// Stand-in for the host platform: theme colours, looked up by name in the look and feel's defaults.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

open class JBColor(rgb: Int) : Color(rgb) {
  companion object {
    @JvmField val MAGENTA: Color = Color.MAGENTA
    @JvmField val PanelBackground: Color = namedColor("Panel.background", Color(0xF2F2F2))

    @JvmStatic
    fun namedColor(propertyName: String, defaultColor: Color): Color = UIManager.getColor(propertyName) ?: defaultColor

    @JvmStatic
    fun foreground(): Color = namedColor("Label.foreground", Color.BLACK)
  }
}
