// Stand-in for rd-framework: a call that one side makes and the other side's handler answers.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.launch

class RdCall<TReq, TRes> {
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  /** A handler that answers with a task, completed later; each call gets a lifetime of its own. */
  @JvmName("setTaskHandler")
  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = { request -> handler(LifetimeDefinition(), request).await() }
  }

  /** A task handler, run on [scheduler] (the stand-in runs every handler where the call is made). */
  fun set(scheduler: com.jetbrains.rd.util.reactive.IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    set(handler)
  }

  suspend fun startSuspending(request: TReq): TRes = (handler ?: error("no handler is set for the call"))(request)

  /** Makes the call for as long as [lifetime] lives. */
  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes {
    if (!lifetime.isAlive) throw kotlinx.coroutines.CancellationException("the call's lifetime has ended")
    return startSuspending(request)
  }
}

/** Starts the call and runs [onSuccess] with its result when it succeeds. */
fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
    runCatching { startSuspending(request) }.onSuccess(onSuccess)
  }
}
