package com.intellij.platform.split.connection.impl.core.model

import com.jetbrains.rd.util.lifetime.Lifetime

/** A split connection, on the client's side or the host's; it ends with [lifetime]. */
class SplitConnection(val lifetime: Lifetime, val isClient: Boolean, val isHost: Boolean)
