package com.jetbrains.rdserver.protocol

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import java.util.concurrent.ConcurrentHashMap

/** The project sessions whose protocol extensions get the client's messages. */
class PerClientProtocolExtListenerManager {
  private val delivering = ConcurrentHashMap<RemoteProjectSessionImpl, Solution>()

  fun startDeliveringMessages(session: RemoteProjectSessionImpl, solution: Solution) {
    delivering[session] = solution
  }
}
