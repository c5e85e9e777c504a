package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.socket.Connection
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A session that a connection attempt opened over [connection]; it lasts as long as [lifetime]. */
internal class RemoteSession(val name: String, val lifetime: LifetimeDefinition, val connection: Connection) {
  @Volatile
  var attempt: Int = 0
    private set

  fun setAttempt(attempt: Int) {
    this.attempt = attempt
  }

  companion object {
    @Volatile
    private var flowFlag: Boolean = true

    fun readFlowFlag(): Boolean = flowFlag

    fun writeFlowFlag(value: Boolean) {
      flowFlag = value
    }
  }
}
