/*
 * Runs the paused and resumed sync steps against one debug process whose session always reports
 * the same suspend context. The shared Ref carries the session model between runs. The first pause
 * creates the model and stores it both in the Ref and in the host's map for the process. The
 * resume clears its suspend context, and a second pause keeps the same model rather than making
 * another.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.frame.XSuspendContext
import com.jetbrains.codeWithMe.model.DebuggerSessionModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import kotlin.jvm.internal.Ref
import kotlin.reflect.full.callSuspend
import kotlin.reflect.jvm.isAccessible

class SyncDebugProcessSessionTest {
  private object Paused : XSuspendContext()

  private val session = object : XDebugSession {
    override val suspendContext: XSuspendContext? = Paused
  }
  private val process = object : XDebugProcess(session) {}

  /** The two syncs are file-private (their creator is not in the first commit): made and run by reflection. */
  private fun run(className: String, vararg args: Any) = runBlocking {
    val type = Class.forName("com.jetbrains.rdserver.debugger.$className").kotlin
    // single() fails the test unless the class has exactly one constructor; isAccessible allows
    // calling it although it is not public.
    val sync = type.constructors.single().apply { isAccessible = true }.call(*args)
    // invoke is a suspend function, so callSuspend runs it inside the runBlocking above.
    type.members.single { it.name == "invoke" }.apply { isAccessible = true }.callSuspend(sync)
  }

  @Test
  fun `pausing creates the session model once and sets its suspend context, resuming clears it`() {
    val host = BackendDebuggerHost(session)
    // Starts empty; the pause sync fills it, and later syncs read it.
    val model = Ref.ObjectRef<DebuggerSessionModel?>()
    run("SyncDebugProcessSessionPaused", model, host, process)
    val created = model.element!!
    assertSame(created, host.sessionModels[process])
    assertNotNull(created.suspendContext.value)
    run("SyncDebugProcessSessionResumed", model)
    assertNull(created.suspendContext.value)
    run("SyncDebugProcessSessionPaused", model, host, process)
    assertSame(created, model.element)
  }
}
