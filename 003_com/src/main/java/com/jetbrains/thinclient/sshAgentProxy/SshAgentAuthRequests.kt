package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.components.Service
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import kotlinx.coroutines.CoroutineScope

/** Asks the user whether a process on the host may use this machine's SSH agent; the answer goes into [AuthDialogState]. */
@Service(Service.Level.APP)
internal class SshAgentAuthRequests {
  fun requestAccess(scope: CoroutineScope, state: AuthDialogState, requester: SshRequesterProcessInfo): Boolean {
    val dialog = SshAuthRequestDialog(scope, state, requester)
    if (!dialog.showAndGet()) return false
    dialog.applyChangesToState()
    return true
  }
}
