package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.EDT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Holds the UI thread up for the set delay at each turn, so the UI answers as over a slow line. */
class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  @Volatile
  private var uiDelay: Duration = Duration.ZERO

  fun setDelay(delay: Duration) {
    uiDelay = delay
  }

  fun launchUiDelaysProcessor() {
    scope.launch {
      while (isActive) {
        val held = uiDelay
        if (held.isPositive()) {
          withContext(Dispatchers.EDT) { Thread.sleep(held.inWholeMilliseconds) }
        }
        delay(100.milliseconds)
      }
    }
  }
}

/** A ping's round trip as the delay of one way over the transport. */
fun Duration.toTransportDelay(): Duration = this / 2
