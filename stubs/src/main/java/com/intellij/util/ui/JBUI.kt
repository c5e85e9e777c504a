// Stand-in for the host platform: scaled insets, borders and the current theme's sizes.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Insets
import javax.swing.UIManager
import javax.swing.BorderFactory
import javax.swing.border.Border

object JBUI {
  /** No HiDPI scaling here: a size is itself. */
  @JvmStatic
  fun scale(size: Int): Int = size

  @JvmStatic
  fun insets(top: Int, left: Int, bottom: Int, right: Int): Insets = Insets(top, left, bottom, right)

  @JvmStatic
  fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)

  @JvmStatic
  fun insetsTop(top: Int): Insets = Insets(top, 0, 0, 0)

  @JvmStatic
  fun insetsBottom(bottom: Int): Insets = Insets(0, 0, bottom, 0)

  @JvmStatic
  fun emptyInsets(): Insets = Insets(0, 0, 0, 0)

  object Borders {
    @JvmStatic
    fun empty(): Border = empty(0, 0, 0, 0)

    @JvmStatic
    fun customLine(color: Color): Border = BorderFactory.createLineBorder(color)

    @JvmStatic
    fun emptyTop(offset: Int): Border = BorderFactory.createEmptyBorder(offset, 0, 0, 0)

    @JvmStatic
    fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = BorderFactory.createEmptyBorder(top, left, bottom, right)

    @JvmStatic
    fun empty(topAndBottom: Int, leftAndRight: Int): Border = empty(topAndBottom, leftAndRight, topAndBottom, leftAndRight)

    @JvmStatic
    fun empty(offsets: Int): Border = empty(offsets, offsets, offsets, offsets)

    @JvmStatic
    fun empty(insets: Insets): Border = BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)

    @JvmStatic
    fun emptyRight(offset: Int): Border = empty(0, 0, 0, offset)

    @JvmStatic
    fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createMatteBorder(top, left, bottom, right, color)

    @JvmStatic
    fun compound(outside: Border, inside: Border): Border = BorderFactory.createCompoundBorder(outside, inside)
  }

  object Fonts {
    @JvmStatic
    fun label(): JBFont = JBFont.regular()

    @JvmStatic
    fun smallFont(): JBFont = JBFont.regular().deriveFont(JBFont.regular().size2D - 2)
  }

  object CurrentTheme {
    object Validator {
      @JvmStatic
      fun warningBackgroundColor(): Color = UIManager.getColor("ValidationTooltip.warningBackground") ?: Color(0xF5, 0xE6, 0xA6)
    }

    object LicenseDialog {
      @JvmStatic
      fun getSeparatorColor(): Color = UIManager.getColor("Separator.foreground") ?: Color.GRAY
    }

    object MainToolbar {
      object Dropdown {
        @JvmStatic
        fun borderInsets(): Insets = insets(3, 8, 3, 8)
      }

      object Button {
        @JvmStatic
        fun hoverArc(): JBValue = JBValue(12)
      }
    }
  }
}

/** A size of the UI. */
class JBValue(private val value: Int) {
  val float: Float get() = value.toFloat()
}
