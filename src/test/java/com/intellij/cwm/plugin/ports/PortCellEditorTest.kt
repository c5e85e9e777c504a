/*
 * Tests the port cell editor and its focus listener against one table model with a direct port
 * 8080 and a reversed port 3000. JUnit creates a fresh instance per test, so each test starts from
 * these two rows.
 */
package com.intellij.cwm.plugin.ports

import com.intellij.ui.components.fields.ExtendableTextField
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PortCellEditorTest {
  private val model = CodeWithMePortsTableModel(listOf(PortTypeColumn("Type")))
  private val taken = UiForwardedPort("8080", PortType.PER_CLIENT_DIRECT)
  private val edited = UiForwardedPort("3000", PortType.PER_CLIENT_REVERSED)
  private val field = ExtendableTextField()

  init {
    model.items += listOf(taken, edited)
  }

  @Test
  fun `editing stops on the unchanged or a free port and not on a taken or bad one`() {
    // edited is the row under edit; its own value 3000 counts as unchanged and is accepted.
    val editor = PortCellEditor(field, model, edited)
    field.text = "3000"
    assertTrue(editor.stopCellEditing())
    field.text = "8080"
    assertFalse(editor.stopCellEditing())
    field.text = "70000"
    // 70000 is above the largest TCP port, 65535, so editing does not stop.
    assertFalse(editor.stopCellEditing())
    field.text = "3001"
    assertTrue(editor.stopCellEditing())
  }

  @Test
  fun `leaving a cell with a taken port drops its row, and the type column names the kind`() {
    field.text = "8080"
    // Losing focus with a port another row already holds removes the edited row rather than
    // keeping two rows on 8080.
    CodeWithMePortsCellFocusListener(model, edited, field).focusLost(null)
    assertEquals(listOf(taken), model.items)
    // Column 0 is the only column, the type column, and shows the enum constant's name.
    assertEquals("PER_CLIENT_DIRECT", model.getValueAt(0, 0))
  }
}
