/*
 * Checks that each call of a BindWithModel on one BackendAsyncRequestExecutor starts a new retry
 * generation. Two bindings with fresh lifetimes leave the executor's global generation at 2.
 */
package com.jetbrains.rdserver.requests

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BindWithModelTest {
  @Test
  fun `each binding starts a new retry generation`() = runBlocking {
    val executor = BackendAsyncRequestExecutor()
    val bind = BindWithModel(executor)
    bind(LifetimeDefinition(), Unit)
    bind(LifetimeDefinition(), Unit)
    assertEquals(2, executor.globalRetryTimestamp.generation)
  }
}
