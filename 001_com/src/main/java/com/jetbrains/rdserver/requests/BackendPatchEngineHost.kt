/*
 * Keeps one patch engine and one supervisor coroutine scope per client app session, reached as
 * that session's service. The top-level function and property give direct access to the engine.
 */
package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.requests.RdPatchEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The patch engine of a client's session. */
class BackendPatchEngineHost(private val session: ClientAppSession) {
  val engine: RdPatchEngine = RdPatchEngine()

  /** Where the session's patch work runs. */
  val scope: CoroutineScope = CoroutineScope(SupervisorJob())

  companion object {
    fun getInstance(session: ClientAppSession): BackendPatchEngineHost = session.service()
  }
}

fun ClientAppSession.getEngine(): RdPatchEngine = BackendPatchEngineHost.getInstance(this).engine

val ClientAppSession.engine: RdPatchEngine
  /**
   * Without this name the getter would compile to getEngine(ClientAppSession), which clashes with
   * the function above.
   */
  @JvmName("engine")
  get() = getEngine()
