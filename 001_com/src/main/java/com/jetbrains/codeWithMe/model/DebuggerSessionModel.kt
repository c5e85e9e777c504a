package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

/** A debug session as the client sees it: its suspend context is set while the session is paused. */
class DebuggerSessionModel {
  val suspendContext: Property<SuspendContextModel?> = Property(null)
}

/** The context a paused debug session stands in. */
class SuspendContextModel
