// Stand-in for the host platform: the patch engine, which gathers a client's document changes into patches.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.diagnostic.thisLogger
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdPatchChange
import com.jetbrains.rd.ide.model.RdPatchItem
import com.intellij.openapi.client.ClientAppSession
import kotlinx.coroutines.CompletableDeferred

class RdPatchEngine {
  private val sessions = ArrayDeque<PatchSession>()

  val hasActivePatch: Boolean get() = sessions.isNotEmpty()

  /** The session changes go to now, if one is open. */
  val currentSession: PatchSession? get() = sessions.lastOrNull()

  fun softAssertThereIsNoActivePatch(reason: String) {
    if (hasActivePatch) thisLogger().error(reason)
  }

  /** Opens a session that gathers changes until it is closed. */
  fun openAccumulatingSession(sendImmediately: Boolean, type: String): AccumulatingSession =
    AccumulatingSession(this, PatchSession().also { sessions.addLast(it) })

  /** Opens a session for a command of [session]'s client; [refreshSyntax] asks for highlighting once the patch is applied. */
  fun openAccumulatingSession(refreshSyntax: Boolean, operationDetails: String, session: ClientAppSession): AccumulatingSession =
    openAccumulatingSession(false, operationDetails)

  /** Where the open session's changes go. */
  val currentChangeScope: PatchSession get() = currentSession ?: error("no patch session is open")

  fun closeCurrentSession(reason: String) {
    sessions.removeLastOrNull()?.completed?.complete(Unit)
  }
}

class PatchSession {
  private val changes = ArrayList<RdPatchItem>()
  internal val completed = CompletableDeferred<Unit>()

  fun <T> changeScope(block: () -> T): T = block()

  fun addChange(change: RdPatchChange) {
    changes.add(change)
  }

  fun pushChange(item: RdPatchItem) {
    changes.add(item)
  }

  /** Waits until the session is closed. */
  suspend fun awaitCompleted() {
    completed.await()
  }

  fun buildPatchAndClear(): RdPatch = RdPatch(changes.toList()).also { changes.clear() }
}

class AccumulatingSession(private val engine: RdPatchEngine, val session: PatchSession) : AutoCloseable {
  override fun close() {
    if (engine.currentSession === session) engine.closeCurrentSession("accumulating session closed")
  }
}
