package com.intellij.platform.split.connection.property

object ConnectionStateDefaults {
  /** The state shown where there is no connection at all. */
  val NO_CONNECTION: ConnectionState = DefaultConnectionState
}
