// Stand-in for the host platform: a text field with a text shown while it is empty, and a link-like button.
package com.intellij.ui.components

import com.intellij.util.ui.StatusText
import java.awt.event.ActionEvent
import javax.swing.JButton
import javax.swing.JTextField

open class JBTextField : JTextField() {
  val emptyText: StatusText = StatusText()
}

open class ActionLink(text: String, action: (ActionEvent) -> Unit) : JButton(text) {
  constructor(text: String, listener: java.awt.event.ActionListener) : this(text, { listener.actionPerformed(it) })

  init {
    addActionListener { action(it) }
  }
}
