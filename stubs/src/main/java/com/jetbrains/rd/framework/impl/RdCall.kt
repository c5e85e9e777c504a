// Stand-in for rd-framework: a call that one side makes and the other side's handler answers.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes = (handler ?: error("no handler is set for the call"))(request)
}
