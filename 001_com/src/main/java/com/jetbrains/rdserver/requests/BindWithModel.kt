/*
 * Replaces the executor's shared global retry timestamp with its incrementGeneration result,
 * holding the executor's retry mutex during the update.
 */
package com.jetbrains.rdserver.requests

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.sync.withLock

internal class BindWithModel(private val executor: BackendAsyncRequestExecutor) {
    suspend operator fun invoke(lifetime: Lifetime, modelUnit: Unit) {
        executor.retryTimestampMutex.withLock {
            // The read and write happen inside the lock, so concurrent invocations cannot both
            // read the same old timestamp.
            executor.globalRetryTimestamp = executor.globalRetryTimestamp.incrementGeneration()
        }
    }
}
