// Stand-in for the host platform: scaled insets, borders and the current theme's sizes.
package com.intellij.util.ui

import java.awt.Insets
import javax.swing.BorderFactory
import javax.swing.border.Border

object JBUI {
  @JvmStatic
  fun insets(top: Int, left: Int, bottom: Int, right: Int): Insets = Insets(top, left, bottom, right)

  @JvmStatic
  fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)

  object Borders {
    @JvmStatic
    fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = BorderFactory.createEmptyBorder(top, left, bottom, right)

    @JvmStatic
    fun emptyTop(offset: Int): Border = BorderFactory.createEmptyBorder(offset, 0, 0, 0)
  }

  object CurrentTheme {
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
