/*
 * Suppression grants access to the internal ContinuationImpl; on resume this object stores the
 * Result, flags label and passes itself back to handler.execute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intellij.cwm.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of ExecutionHandler.execute; the saved fields hold its locals across suspension points.
internal class ExecuteContinuation(
  private val handler: ExecutionHandler,
  continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
  var savedArg1: Any? = null
  var savedArg2: Any? = null
  var savedArg3: Any? = null
  var savedArg4: Any? = null
  var result: Any? = null
  var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Only the sign bit is set and the low bits are kept, so label 1 becomes Int.MIN_VALUE + 1.
    this.label = this.label or Int.MIN_VALUE
    return handler.execute(null, this)
  }
}
