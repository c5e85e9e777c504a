/*
 * Clears the suspend context on the referenced session model; the reference must already hold a
 * model, or the call throws.
 */
package com.jetbrains.rdserver.debugger

import com.jetbrains.codeWithMe.model.DebuggerSessionModel
import kotlin.jvm.internal.Ref

@Suppress("SpellCheckingInspection")
private class SyncDebugProcessSessionResumed(
  private val sessionModel: Ref.ObjectRef<DebuggerSessionModel?>,
) {
  suspend operator fun invoke() {
    sessionModel.element!!.suspendContext.set(null)
  }
}
