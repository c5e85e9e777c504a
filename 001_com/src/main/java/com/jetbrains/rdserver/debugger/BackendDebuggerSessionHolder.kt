/*
 * Gives each debug session a numeric id that stays the same for that session within the project;
 * weak keys let ended sessions leave the map.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.components.Service
import com.intellij.xdebugger.XDebugSession
import java.util.WeakHashMap

@Service(Service.Level.PROJECT)
@Suppress("SpellCheckingInspection")
private class BackendDebuggerSessionHolder() {
  fun getOrCreateGlobalSessionId(session: XDebugSession): Long {
    return sessionIdMap.getOrPut(session) {
      // Post-increment, so the first session gets 0 and the next gets 1; the counter never goes
      // back, so ids are not reused.
      sessionIdCounter++
    }
  }

  private val sessionIdMap: WeakHashMap<XDebugSession, Long> = WeakHashMap()

  private var sessionIdCounter: Long = 0
}
