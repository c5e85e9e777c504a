package com.intellij.platform.split.connection.socket

/** A named connection that can be closed. */
interface Connection2 {
  val name: String

  fun close()
}
