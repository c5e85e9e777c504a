package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.registry.Registry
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

    /** Whether the client of [appSession] is shown the debugger painted on the host instead of its own: a registry setting. */
    fun useLuxDebugger(appSession: ClientAppSession): Boolean = Registry.`is`(LUX_DEBUGGER_KEY)

    const val LUX_DEBUGGER_KEY = "rdserver.debugger.lux"
  }
}

internal fun createSuspendContextModel(context: XSuspendContext, session: XDebugSession, debugProcess: XDebugProcess): SuspendContextModel =
  SuspendContextModel()
