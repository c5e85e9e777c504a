// Stand-in for the host platform: runs a block inside a span of the IDE's tracer.
package com.intellij.platform.diagnostic.telemetry.impl

import io.opentelemetry.api.GlobalOpenTelemetry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> span(name: String, action: suspend CoroutineScope.() -> T): T {
  val span = GlobalOpenTelemetry.getTracer("ide").spanBuilder(name).startSpan()
  try {
    return coroutineScope(action)
  }
  finally {
    span.end()
  }
}
