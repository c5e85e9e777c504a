package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.jetbrains.thinclient.connection.ConnectionCode

/** What the host label's status shows: how the connection to the host stands, and its details. */
data class StatusLabelUpdate(val kind: ConnectionCode, val details: String?)
