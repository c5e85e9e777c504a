// Stand-in for rd-framework: a coroutine that runs while a lifetime lasts and is cancelled when it ends.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Lifetime.launch(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job {
  val job = CoroutineScope(dispatcher).launch(block = block)
  onTermination { job.cancel() }
  return job
}
