/*
 * Cell editor that finishes editing only when the typed text passes the model's checkPort or
 * equals the row's current port number.
 */
package com.intellij.cwm.plugin.ports

import com.intellij.ui.components.fields.ExtendableTextField
import javax.swing.DefaultCellEditor

internal class PortCellEditor(
  private val cellEditor: ExtendableTextField,
  private val model: CodeWithMePortsTableModel,
  private val port: UiForwardedPort
) : DefaultCellEditor(cellEditor) {
  override fun stopCellEditing(): Boolean {
    val typedPort = cellEditor.text?.toIntOrNull()
    val oldPort = port.port.toIntOrNull()

    // An unchanged number commits without calling checkPort.
    if (typedPort != null && oldPort == typedPort) {
      return super.stopCellEditing()
    }

    val error = model.checkPort(port, cellEditor.text, cellEditor)

    // Returning false keeps the editor open.
    return if (error != null) false else super.stopCellEditing()
  }
}
