/*
 * Looks up the session holder by class name through the application's service registry and calls
 * getOrCreateGlobalSessionId reflectively. Ids start at 0 and rise by one for each new session.
 * Asking again for a known session returns its earlier id, so the three calls give 0, 1, 0.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.application.ApplicationManager
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.frame.XSuspendContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendDebuggerSessionHolderTest {
  private class Session : XDebugSession {
    override val suspendContext: XSuspendContext? = null
  }

  @Test
  fun `the registered project service gives each debug session one lasting id`() {
    val type = Class.forName("com.jetbrains.rdserver.debugger.BackendDebuggerSessionHolder")
    val holder = ApplicationManager.getApplication().getService(type)
    val idOf = type.getMethod("getOrCreateGlobalSessionId", XDebugSession::class.java)
    val first = Session()
    val second = Session()
    val ids = listOf(idOf(holder, first), idOf(holder, second), idOf(holder, first))
    assertEquals(listOf(0L, 1L, 0L), ids)
  }
}
