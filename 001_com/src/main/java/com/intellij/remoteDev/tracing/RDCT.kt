package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

/** The tracing scope of remote development's connections and sessions. */
val RDCT: Scope = Scope("rdct")
