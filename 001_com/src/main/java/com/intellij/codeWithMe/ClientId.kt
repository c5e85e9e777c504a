/*
 * Tracks the client the current thread acts for in a thread-local, which reads as the host's id
 * when unset. Blocking code switches it with withClientId. Coroutines carry it as an element that
 * sets it when they resume and restores the earlier value when they suspend.
 */
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Names the client on whose behalf the current code runs; the host's own code runs as [localId]. */
data class ClientId(val value: String) {
  companion object {
    val localId: ClientId = ClientId("Host")
    private val currentId = ThreadLocal<ClientId?>()

    val current: ClientId get() = currentId.get() ?: localId

    fun coroutineContext(): CoroutineContext = current.asContextElement()

    /** Runs [action] as [clientId]. */
    fun <T> withClientId(clientId: ClientId, action: () -> T): T {
      // Kept so that nested calls unwind to the outer client, including to an unset one.
      val old = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        // Runs even when action throws, so the id never outlives the call.
        currentId.set(old)
      }
    }
  }

  internal class Element(private val clientId: ClientId) : ThreadContextElement<ClientId?>, AbstractCoroutineContextElement(Element) {
    companion object Key : CoroutineContext.Key<Element>

    override fun updateThreadContext(context: CoroutineContext): ClientId? = currentId.get().also { currentId.set(clientId) }

    override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) = currentId.set(oldState)
  }
}

fun ClientId.asContextElement(): CoroutineContext = ClientId.Element(this)
