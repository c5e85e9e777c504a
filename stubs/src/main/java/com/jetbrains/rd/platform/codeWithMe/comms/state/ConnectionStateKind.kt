// Stand-in for the host platform: the kinds of state a client's connection to its host goes through.
package com.jetbrains.rd.platform.codeWithMe.comms.state

import com.intellij.platform.split.connection.ConnectionDeclineReason

sealed class ConnectionStateKind {
  object NotConnected : ConnectionStateKind()
  object Connecting : ConnectionStateKind()
  object Connected : ConnectionStateKind()
  class Faulted(val error: Throwable?) : ConnectionStateKind()
  object Closed : ConnectionStateKind()
  class Declined(val reason: ConnectionDeclineReason) : ConnectionStateKind()
  class Terminated(val exitCode: Int, val message: String?) : ConnectionStateKind()

  override fun toString(): String = javaClass.simpleName
}
