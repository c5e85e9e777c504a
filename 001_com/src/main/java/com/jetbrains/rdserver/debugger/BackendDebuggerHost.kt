package com.jetbrains.rdserver.debugger

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.frame.XSuspendContext
import com.jetbrains.codeWithMe.model.DebuggerSessionModel
import com.jetbrains.codeWithMe.model.SuspendContextModel

/** Mirrors a debug session to the client: one session model per debug process. */
internal class BackendDebuggerHost(val session: XDebugSession) {
  val sessionModels = HashMap<XDebugProcess, DebuggerSessionModel>()

  fun onSessionModelInitialized(model: DebuggerSessionModel, debugProcess: XDebugProcess) {
    sessionModels[debugProcess] = model
  }

  companion object {
    fun createSessionModel(host: BackendDebuggerHost, debugProcess: XDebugProcess): DebuggerSessionModel = DebuggerSessionModel()
  }
}

internal fun createSuspendContextModel(context: XSuspendContext, session: XDebugSession, debugProcess: XDebugProcess): SuspendContextModel =
  SuspendContextModel()
