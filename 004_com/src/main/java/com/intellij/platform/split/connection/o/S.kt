package com.intellij.platform.split.connection.o

import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The client's split connection: the host it connects to, the scope its work runs in, whether it runs, and whether
 * the session of the previous link is kept. [C] gives the one instance.
 */
class S private constructor() {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  @Volatile
  var uri: URI? = null
    private set

  @Volatile
  var isRunning: Boolean = false
    private set

  @Volatile
  var keepsSession: Boolean = true
    private set

  /** Connects to the host at [uri]. */
  fun t(uri: URI) {
    this.uri = uri
  }

  fun t(): CoroutineScope = scope

  fun t(running: Boolean) {
    isRunning = running
  }

  fun o(keepSession: Boolean) {
    keepsSession = keepSession
  }

  companion object C {
    private val instance = S()

    fun t(): S = instance
  }
}
