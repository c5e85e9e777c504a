// Stand-in for the host platform's debugger: a debug session, its process and the context it is paused in.
package com.intellij.xdebugger

import com.intellij.xdebugger.frame.XSuspendContext

interface XDebugSession {
  val suspendContext: XSuspendContext?
}

abstract class XDebugProcess(val session: XDebugSession)
