package com.intellij.platform.split.connection

/** The transport that a split connection's wire runs over. */
enum class TransportType {
  SOCKET,
}
