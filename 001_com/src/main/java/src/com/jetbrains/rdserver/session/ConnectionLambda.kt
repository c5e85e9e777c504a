/*
 * Exposes a suspending lambda that, when invoked, chains two calls on the held connection and
 * returns the result.
 */
package com.jetbrains.rdserver.session

import kotlinx.coroutines.CoroutineScope

internal class ConnectionLambda(
  private val connection: com.intellij.platform.split.connection.t.o.o.v,
) {
  val awaitConnection: suspend CoroutineScope.() -> com.intellij.platform.split.connection.t.T.t.m = {
    connection.t().T()
  }
}
