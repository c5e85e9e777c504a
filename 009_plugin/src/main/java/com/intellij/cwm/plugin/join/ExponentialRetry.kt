package com.intellij.cwm.plugin.join

import kotlinx.coroutines.delay

private const val FIRST_DELAY_MS = 100L

/** Runs [block] up to [attempts] times, waiting [factor] times longer after each failure; the last failure is thrown. */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, block: suspend () -> T): T {
  var wait = FIRST_DELAY_MS.toDouble()
  repeat(attempts - 1) {
    try {
      return block()
    }
    catch (e: kotlinx.coroutines.CancellationException) {
      throw e
    }
    catch (e: Exception) {
      delay(wait.toLong())
      wait *= factor
    }
  }
  return block()
}
