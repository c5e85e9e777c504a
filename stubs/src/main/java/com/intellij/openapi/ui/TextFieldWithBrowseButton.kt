// Stand-in for the host platform: a text field for a path with a browse button beside it, and a combo box.
package com.intellij.openapi.ui

import com.intellij.ui.components.JBTextField
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JComboBox
import javax.swing.JPanel
import javax.swing.JTextField

open class TextFieldWithBrowseButton : JPanel(BorderLayout()) {
  val textField: JTextField = JBTextField()

  var text: String
    get() = textField.text
    set(value) { textField.text = value }

  init {
    add(textField, BorderLayout.CENTER)
    add(JButton("..."), BorderLayout.EAST)
  }
}

open class ComboBox<E>(items: Collection<E>) : JComboBox<E>(java.util.Vector(items))
