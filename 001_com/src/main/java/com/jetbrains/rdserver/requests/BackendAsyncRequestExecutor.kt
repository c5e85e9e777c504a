package com.jetbrains.rdserver.requests

import kotlinx.coroutines.sync.Mutex

/** Runs a client's asynchronous requests; a retried request is matched against the global retry timestamp. */
internal class BackendAsyncRequestExecutor {
  val retryTimestampMutex = Mutex()
  var globalRetryTimestamp = RetryTimestamp(0)
}

/** A retry timestamp: its generation grows each time the executor is bound to a model anew. */
internal data class RetryTimestamp(val generation: Int) {
  fun incrementGeneration(): RetryTimestamp = RetryTimestamp(generation + 1)
}
