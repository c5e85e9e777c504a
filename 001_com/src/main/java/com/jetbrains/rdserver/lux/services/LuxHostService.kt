package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter

/** The host's side of the windows it shows to its clients. */
class LuxHostService {
  /** Set when the host opened no project: the welcome frame waits until a client asks for it. */
  @Volatile
  var isWelcomeFrameShowingPostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    isWelcomeFrameShowingPostponed = true
  }

  private val adapters = java.util.concurrent.ConcurrentHashMap<Int, LuxComponentAdapter>()
  private val nextId = java.util.concurrent.atomic.AtomicInteger()

  /** The client's connection that shown windows are painted over, if one is up. */
  @Volatile
  var connection: LuxHostConnection? = null

  /** Gives [adapter] an id it is found by while [lifetime] lives. */
  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = nextId.incrementAndGet()
    adapters[id] = adapter
    lifetime.onTermination { adapters.remove(id) }
    return id
  }

  fun getAdapter(id: Int): LuxComponentAdapter? = adapters[id]

  /** Paints [adapter]'s window over the connection, if one is up. */
  fun bindIfPossible(adapter: LuxComponentAdapter) {
    connection?.takeIf { it.lifetime.isAlive }?.let { adapter.bindTo(it) }
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = service()
  }
}
