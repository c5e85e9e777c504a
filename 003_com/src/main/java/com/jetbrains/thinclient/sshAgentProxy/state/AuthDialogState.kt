package com.jetbrains.thinclient.sshAgentProxy.state

import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

/** What the user chose for the host's SSH agent requests. */
class AuthDialogState(val connectionParams: ConnectionParams, var provideAccessType: ProvideAccessType = ProvideAccessType.Once) {
  /** How the requests are answered; [autodetectedKeyPath] is the key found on this machine, if any. */
  class ConnectionParams(var forwardingType: ForwardingType = ForwardingType.LocalAgent, var keyPath: String = "",
                         val autodetectedKeyPath: String? = null)
}
