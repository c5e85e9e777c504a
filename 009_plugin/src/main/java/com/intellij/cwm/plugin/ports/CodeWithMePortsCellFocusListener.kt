/*
 * On focus loss, re-checks the typed port through the model and, if checkPort returns an error,
 * removes the row holding the same port number.
 */
package com.intellij.cwm.plugin.ports

import com.intellij.ui.components.fields.ExtendableTextField
import java.awt.event.FocusEvent
import java.awt.event.FocusListener

internal class CodeWithMePortsCellFocusListener(
  private val model: CodeWithMePortsTableModel,
  private val port: UiForwardedPort,
  private val cellEditor: ExtendableTextField,
) : FocusListener {
  override fun focusGained(e: FocusEvent?) {}

  override fun focusLost(e: FocusEvent?) {
    val portInModel = model.items.firstOrNull {
      // Unparsable values both become null, so they match each other.
      it.port.toIntOrNull() == port.port.toIntOrNull()
    }

    val error = model.checkPort(port, cellEditor.text, cellEditor)

    if (error != null && portInModel != null) {
      model.removeRow(model.indexOf(portInModel))
    }
  }
}
