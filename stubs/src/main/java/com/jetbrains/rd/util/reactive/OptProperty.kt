// Stand-in for rd-framework: a property that has no value until one is set, and helpers on sources and signals.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CopyOnWriteArrayList

class OptProperty<T : Any>() : ISource<T> {
  constructor(initial: T) : this() {
    set(initial)
  }

  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  var valueOrNull: T? = null
    private set

  fun set(value: T) {
    valueOrNull = value
    listeners.forEach { it(value) }
  }

  /** Calls [handler] with the value, if there is one, and with each new value while [lifetime] is alive. */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
    valueOrNull?.let(handler)
  }
}

/** Calls [handler] with the first value only. */
fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = LifetimeDefinition()
  lifetime.onTermination { once.terminate() }
  advise(once) {
    once.terminate()
    handler(it)
  }
}

fun Signal<Unit>.fire() = fire(Unit)

fun <T : Any> OptProperty<T>.valueOrDefault(default: T): T = valueOrNull ?: default
