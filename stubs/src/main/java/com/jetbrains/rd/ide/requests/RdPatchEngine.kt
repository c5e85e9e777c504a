// Stand-in for the host platform: the patch engine, which gathers a client's document changes into patches.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.diagnostic.thisLogger
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdPatchChange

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

  fun closeCurrentSession(reason: String) {
    sessions.removeLastOrNull()
  }
}

class PatchSession {
  private val changes = ArrayList<RdPatchChange>()

  fun <T> changeScope(block: () -> T): T = block()

  fun addChange(change: RdPatchChange) {
    changes.add(change)
  }

  fun buildPatchAndClear(): RdPatch = RdPatch(changes.toList()).also { changes.clear() }
}

class AccumulatingSession(private val engine: RdPatchEngine, val session: PatchSession) : AutoCloseable {
  override fun close() {
    if (engine.currentSession === session) engine.closeCurrentSession("accumulating session closed")
  }
}
