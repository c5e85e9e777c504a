package com.jetbrains.thinclient.connection2

import com.intellij.platform.split.connection.o.S

/** Holds the client's connection state: its split connection. */
class StateHolder private constructor() {
  fun getConnection(): S = S.C.t()

  companion object {
    private val instance = StateHolder()

    fun getInstance(): StateHolder = instance
  }
}
