/*
 * Pushes the debug process's current suspend context into a caller-held session model reference;
 * the first call creates and registers the model, and later calls only replace the context.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.xdebugger.XDebugProcess
import com.jetbrains.codeWithMe.model.DebuggerSessionModel
import kotlin.jvm.internal.Ref

@Suppress("SpellCheckingInspection")
private class SyncDebugProcessSessionPaused(
  private val sessionModel: Ref.ObjectRef<DebuggerSessionModel?>,
  private val host: BackendDebuggerHost,
  private val debugProcess: XDebugProcess,
) {
  suspend operator fun invoke() {
    if (sessionModel.element == null) {
      sessionModel.element = BackendDebuggerHost.createSessionModel(host, debugProcess)
      host.onSessionModelInitialized(sessionModel.element!!, debugProcess)
    }

    // Requires the session to be paused, since a null suspend context throws here.
    val suspendContextModel = createSuspendContextModel(debugProcess.session.suspendContext!!, host.session, debugProcess)
    sessionModel.element!!.suspendContext.set(suspendContextModel)
  }
}
