package com.jetbrains.thinclient.connection2

import com.intellij.ide.o.v

/** The licence guards that the status updates read and reset. */
object FlagStore {
  private var flags: Array<v?>? = null

  fun getFlags(): Array<v?>? = flags

  fun setFlags(value: Array<v?>) {
    flags = value
  }
}
