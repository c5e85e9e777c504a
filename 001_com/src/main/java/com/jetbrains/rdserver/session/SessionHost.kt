package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.t.j
import com.jetbrains.rdserver.connection.ConfirmationState
import com.jetbrains.rdserver.connection.ProtocolConnection
import java.util.concurrent.CompletableFuture

/** The host side of the clients' protocol connections. */
interface SessionHost {
  fun connectionTerminated(connection: ProtocolConnection)

  /** Completes [state] with the host's answer to the client of [sessionId] asking over [wire]. */
  fun askForConfirmationIfNeeded(sessionId: String, context: SessionContext, wire: j, state: CompletableFuture<ConfirmationState>)
}

/** Who a protocol connection is for. */
data class SessionContext(val sessionId: String, val sessionName: String)
