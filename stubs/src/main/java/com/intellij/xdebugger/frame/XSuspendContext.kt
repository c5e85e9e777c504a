// Stand-in for the host platform's debugger: the state a paused debug session is in.
package com.intellij.xdebugger.frame

abstract class XSuspendContext
