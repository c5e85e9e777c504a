package com.intellij.cwm.plugin.ports

import com.intellij.util.ui.ColumnInfo
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import javax.swing.JComponent
import javax.swing.table.AbstractTableModel

/** A row of the ports table: the port as typed and the kind of its forwarding. */
internal class UiForwardedPort(var port: String, val type: PortType)

/** The forwarded ports table. */
internal class CodeWithMePortsTableModel(private val columns: List<ColumnInfo<UiForwardedPort, String>>) : AbstractTableModel() {
  val items: MutableList<UiForwardedPort> = ArrayList()

  override fun getRowCount(): Int = items.size

  override fun getColumnCount(): Int = columns.size

  override fun getColumnName(column: Int): String = columns[column].name

  override fun getValueAt(row: Int, column: Int): Any? = columns[column].valueOf(items[row])

  fun indexOf(item: UiForwardedPort): Int = items.indexOf(item)

  fun removeRow(index: Int) {
    items.removeAt(index)
    fireTableRowsDeleted(index, index)
  }

  /** Returns why [text] can't be the port of [port], or null when it can; the reason is shown as [editor]'s tooltip. */
  fun checkPort(port: UiForwardedPort, text: String?, editor: JComponent): String? {
    val number = text?.trim()?.toIntOrNull()
    val error = when {
      number == null -> "Not a port number: $text"
      number !in PortForwardingConfiguration.getValidPortsRange() -> "Port $number is out of ${PortForwardingConfiguration.getValidPortsRange()}"
      items.any { it !== port && it.port.toIntOrNull() == number } -> "Port $number is already in the table"
      else -> null
    }
    editor.toolTipText = error
    return error
  }
}
