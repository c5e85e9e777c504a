// Stand-in for the host platform: a popup's title bar, and one showing a text with an icon.
package com.intellij.ui

import java.awt.BorderLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel

open class CaptionPanel : JPanel(BorderLayout())

class TitlePanel(val regular: Icon?, val inactive: Icon?) : CaptionPanel() {
  private val label = JLabel(null, regular, JLabel.LEFT).also { add(it, BorderLayout.CENTER) }

  fun setText(text: String) {
    label.text = text
  }

  fun getText(): String? = label.text
}
