// Stand-in for the host platform: the state of the server socket that serves a forwarded port on the other side.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

sealed class ServerSocketPortState {
  object NotAssigned : ServerSocketPortState()

  class Assigned(val port: Int) : ServerSocketPortState()

  class FailedToAssign(val reason: String?) : ServerSocketPortState()
}
