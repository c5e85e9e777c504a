// Stand-in for the host platform: a coroutine bound to a lifetime; when the lifetime ends it is cancelled softly
// (the caller's action) and waited for up to a timeout.
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  timeout: Duration,
  cancel: (Job) -> Unit,
  dispatcher: CoroutineDispatcher,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val job = CoroutineScope(dispatcher + CoroutineName(name)).launch(block = block)
  onTermination {
    cancel(job)
    runBlocking { withTimeoutOrNull(timeout) { job.join() } }
  }
  return job
}
