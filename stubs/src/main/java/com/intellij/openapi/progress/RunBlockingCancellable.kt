// Stand-in for the host platform: runs a suspending block on the calling thread; the stand-in has no progress indicator to cancel it.
package com.intellij.openapi.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

fun <T> runBlockingCancellable(action: suspend CoroutineScope.() -> T): T = runBlocking(block = action)
