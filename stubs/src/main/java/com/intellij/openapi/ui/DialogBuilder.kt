// Stand-in for the host platform: builds a modal dialog of a centre panel, a title and OK/Cancel actions.
package com.intellij.openapi.ui

import javax.swing.JComponent
import javax.swing.JOptionPane

open class DialogBuilder {
  private var centerPanel: JComponent? = null
  private var title: String? = null
  private val actions = mutableListOf<CustomizableAction>()

  /** A button of the dialog, its text set by the dialog's owner. */
  class CustomizableAction(val isOk: Boolean) {
    var text: String? = null
      private set

    fun setText(text: String) {
      this.text = text
    }
  }

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun setTitle(title: String) {
    this.title = title
  }

  fun addOkAction(): CustomizableAction = CustomizableAction(true).also { actions.add(it) }

  fun addCancelAction(): CustomizableAction = CustomizableAction(false).also { actions.add(it) }

  /** Shows the dialog; true when it is closed with OK. A headless application has no user to answer: Cancel. */
  fun showAndGet(): Boolean {
    if (java.awt.GraphicsEnvironment.isHeadless()) return false
    val options = actions.map { it.text ?: if (it.isOk) "OK" else "Cancel" }.toTypedArray()
    val choice = JOptionPane.showOptionDialog(null, centerPanel, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, null)
    return choice >= 0 && actions[choice].isOk
  }
}
