// Stand-in for rd-framework: the pending answer of a call.
package com.jetbrains.rd.framework.impl

import kotlinx.coroutines.future.await
import java.util.concurrent.CompletableFuture

class RdTask<T> {
  private val result = CompletableFuture<T>()

  fun set(value: T) {
    result.complete(value)
  }

  suspend fun await(): T = result.await()

  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.set(value) }
  }
}
