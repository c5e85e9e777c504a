// Stand-in for the host platform: the coroutine dispatcher of the event dispatch thread, and modality as a context element.
package com.intellij.openapi.application

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.swing.Swing
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

val Dispatchers.EDT: CoroutineDispatcher get() = Dispatchers.Swing

class ModalityContextElement(val state: ModalityState) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<ModalityContextElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityContextElement(this)

/** Runs [action] on the EDT as a write action (the stand-in has one thread that writes: the EDT). */
suspend fun <T> edtWriteAction(action: () -> T): T = kotlinx.coroutines.withContext(Dispatchers.EDT) { action() }
