/*
 * Suspends until the factory's connection reports a connected value and returns that value.
 */
package com.intellij.platform.split.connection.socket

import com.intellij.platform.split.connection.property.ConnectionState
import com.intellij.platform.split.connection.property.DefaultConnectionState
import com.jetbrains.rd.util.threading.coroutines.nextValue

internal class NextStateCoroutine(private val factory: ConnectionFactory) {
    suspend fun nextState(): ConnectionState {
      // The predicate skips DefaultConnectionState, so the returned state is never the default
      // one.
      return factory.connection.connected.nextValue {  it != DefaultConnectionState }
    }
}
