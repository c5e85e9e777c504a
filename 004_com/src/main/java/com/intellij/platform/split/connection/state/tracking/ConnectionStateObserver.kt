package com.intellij.platform.split.connection.state.tracking

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope

/** Passes each published state that is a valid transition from the current one to the holder. */
internal class ConnectionStateObserver(private val holder: ConnectionStateHolder) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    ConnectionStateHolder.getEvents(holder).collect { state ->
      if (ConnectionStateHolder.checkTransition(holder, holder.currentState(), state)) {
        holder.onStateChange(state)
      }
    }
  }
}

/** Tells the holder of the exit once its state is terminated. */
internal class SessionEventLoop(private val holder: ConnectionStateHolder) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    holder.getStates().collect { state ->
      if (state is ConnectionStateKind.Terminated) holder.onExit(state.exitCode, state.message)
    }
  }
}
