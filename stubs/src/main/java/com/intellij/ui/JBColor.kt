// Stand-in for the host platform: theme colours, looked up by name in the look and feel's defaults.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

open class JBColor(rgb: Int) : Color(rgb) {
  /** A colour for the light and the dark theme; the stand-in's theme is light. */
  constructor(regular: Color, dark: Color) : this(regular.rgb)

  companion object {
    @JvmField val MAGENTA: Color = Color.MAGENTA
    @JvmField val PanelBackground: Color = namedColor("Panel.background", Color(0xF2F2F2))

    @JvmStatic
    fun namedColor(propertyName: String, defaultColor: Color): Color = UIManager.getColor(propertyName) ?: defaultColor

    @JvmStatic
    fun namedColor(propertyName: String, defaultColor: JBColor): JBColor =
      UIManager.getColor(propertyName)?.let { JBColor(it.rgb) } ?: defaultColor

    @JvmStatic
    fun background(): Color = namedColor("Panel.background", Color.WHITE)

    @JvmStatic
    fun foreground(): Color = namedColor("Label.foreground", Color.BLACK)
  }
}
