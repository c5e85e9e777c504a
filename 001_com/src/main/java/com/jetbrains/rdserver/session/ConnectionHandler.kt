package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.t.o.o.v
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime

/** Takes a connection that an endpoint brought up and runs the client's session over it. */
interface ConnectionHandler {
  suspend fun handleConnection(lifetime: Lifetime, connection: v, scheduler: EdtScheduler, useEdt: Boolean)
}
