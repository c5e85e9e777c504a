package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.property.CompletedState
import com.intellij.platform.split.connection.property.ConnectingState
import com.intellij.platform.split.connection.property.DefaultConnectionState
import com.intellij.platform.split.connection.settings.values.ConnectionSettings
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Runs the attempts to connect to an address: one session per attempt label, the result given by the first that connects. */
internal class ConnectionManager {
  private val sessions = ConcurrentHashMap<String, RemoteSession>()

  /** Ends what an earlier attempt under [label] left open before [session] takes its place. */
  fun cleanupArtifacts(label: String, session: RemoteSession) {
    sessions.put(label, session)?.takeIf { it !== session }?.lifetime?.terminate()
  }

  /** Waits (up to the connection timeout) until [session]'s connection is settled; true when it connected. */
  suspend fun awaitConnectedFor(label: String, session: RemoteSession): Boolean {
    val state = withTimeoutOrNull(ConnectionSettings.timeout.value) {
      session.connection.connected.nextValue { it != DefaultConnectionState && it != ConnectingState }
    }
    logger.debug("$label: ${session.name} settled as $state")
    return state == CompletedState
  }

  companion object {
    /** An attempt ended without a session: its lifetime ends, and when it was the last one running the result fails. */
    fun notifyCreatorFinished(counter: AtomicInteger, manager: ConnectionManager, future: CompletableFuture<RemoteSession>, address: String,
                              attempt: Int, label: String, target: ConnectionTarget, lifetime: LifetimeDefinition) {
      lifetime.terminate()
      manager.sessions.remove(label)
      if (counter.decrementAndGet() == 0) {
        future.completeExceptionally(IOException("no connection to $address (${target.name}) after attempt $attempt"))
      }
    }
  }
}
