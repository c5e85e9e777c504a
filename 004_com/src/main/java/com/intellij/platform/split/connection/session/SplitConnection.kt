package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.session.transport.info.ConnectionDetails
import kotlinx.coroutines.flow.StateFlow

/** One side's view of a split session's connection: its state, and its transport's details once connected. */
interface SplitConnection {
  fun state(): StateFlow<SessionState>

  fun details(): ConnectionDetails?
}

/** A state of a split session's connection. */
interface SessionState

object ConnectedState : SessionState

/** The connection was lost (not closed by either side). */
object DisconnectedState : SessionState
