// Stand-in for rd-framework: a property that has no value until one is set, and helpers on sources and signals.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CopyOnWriteArrayList

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
}

interface IOptProperty<T : Any> : IOptPropertyView<T> {
  fun set(value: T)
}

class OptProperty<T : Any>() : IOptProperty<T> {
  constructor(initial: T) : this() {
    set(initial)
  }

  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override var valueOrNull: T? = null
    private set

  override fun set(value: T) {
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

/** Sets [target] to each value of this source while [lifetime] is alive. */
fun <T> ISource<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) = advise(lifetime) { target.set(it) }

/** Runs [action] each time the property becomes true, with a lifetime that ends when it becomes false again. */
fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var current: LifetimeDefinition? = null
  advise(lifetime) { value ->
    current?.terminate()
    current = if (value) lifetime.createNested().also(action) else null
  }
}
