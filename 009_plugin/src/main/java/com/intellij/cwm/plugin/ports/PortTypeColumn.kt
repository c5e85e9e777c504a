/*
 * Table column whose cell text is the name of each forwarded port's type.
 */
package com.intellij.cwm.plugin.ports

import com.intellij.util.ui.ColumnInfo

internal class PortTypeColumn(name: String) : ColumnInfo<UiForwardedPort, String>(name) {
  override fun valueOf(item: UiForwardedPort) = item.type.name
}
