package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.jetbrains.thinclient.connection.ConnectionCode
import javax.swing.JLabel

/** The host label's status: how the connection to the host stands, with its details as the tooltip. */
internal open class StatusLabel : JLabel() {
  fun updateStatus(kind: ConnectionCode, details: String?) {
    text = kind.name
    toolTipText = details
  }
}
