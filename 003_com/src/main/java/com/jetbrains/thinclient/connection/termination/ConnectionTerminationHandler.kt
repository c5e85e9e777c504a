package com.jetbrains.thinclient.connection.termination

import com.intellij.openapi.application.ApplicationManager
import com.intellij.platform.split.connection.state.tracking.ConnectionStateHolder
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CoroutineScope

/** Follows a client's connection state and ends the client once its connection is terminated and the user is told. */
abstract class ConnectionTerminationHandler(scope: CoroutineScope) : ConnectionStateHolder(scope) {
  /** The connection code an exit code stands for. */
  protected fun toConnectionCode(exitCode: Int): ConnectionCode =
    ConnectionCode.entries.firstOrNull { it.exitCode == exitCode } ?: ConnectionCode.UNEXPECTED_ERROR

  /** The user has seen how the connection ended: the client exits. */
  protected fun onDialogClosed(exitCode: Int) {
    ApplicationManager.getApplication().exit(true, true, false)
  }
}
