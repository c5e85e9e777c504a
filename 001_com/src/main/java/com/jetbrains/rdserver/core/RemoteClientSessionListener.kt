/*
 * Receives a remote project session's lifecycle events, with the solution passed once its project
 * is ready.
 */
package com.jetbrains.rdserver.core

import com.jetbrains.rd.ide.model.Solution

/** Follows a client's project session. */
interface RemoteClientSessionListener {
  fun sessionStarted(session: RemoteProjectSessionImpl)

  fun projectReady(session: RemoteProjectSessionImpl, solution: Solution)

  fun sessionEnded(session: RemoteProjectSessionImpl)
}
