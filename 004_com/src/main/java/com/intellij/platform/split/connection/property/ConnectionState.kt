package com.intellij.platform.split.connection.property

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The state of one connection: it starts at the default, may be connecting, and ends completed, failed or cancelled. */
sealed class ConnectionState {
  companion object {
    private var strings: Array<String?>? = null

    fun initStrings(strings: Array<String?>) {
      this.strings = strings
    }
  }
}

object DefaultConnectionState : ConnectionState()

object ConnectingState : ConnectionState()

object CompletedState : ConnectionState()

object CancelledState : ConnectionState()

class FailedState(val error: Throwable) : ConnectionState() {
  override fun toString(): String = "FailedState($error)"
}

/** The values of [property]: its value now, then each new one. */
internal class ConnectionStateValueFlow(private val property: SyncProperty) : Flow<ConnectionState> by callbackFlow({
  val lifetime = LifetimeDefinition()
  property.advise(lifetime) { trySend(it) }
  awaitClose { lifetime.terminate() }
})
