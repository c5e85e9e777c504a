package com.intellij.platform.split.connection.core

/** The guard that a connection attempt runs under, if any. */
object ConnectionGuard {
  @Volatile
  private var guard: Any? = null

  fun current(): Any? = guard
}
