// Stand-in for the host platform: a panel laid out by a BorderLayout, with helpers for its sides.
package com.intellij.util.ui.components

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

open class BorderLayoutPanel : JPanel(BorderLayout()) {
  fun addToTop(component: JComponent): BorderLayoutPanel = apply { add(component, BorderLayout.NORTH) }
}
