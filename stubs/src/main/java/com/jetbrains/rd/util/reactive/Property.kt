// Stand-in for rd-framework: a property that holds a value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

open class Property<T>(initial: T) : IProperty<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override var value: T = initial
    set(v) {
      field = v
      listeners.forEach { it(v) }
    }

  override fun set(v: T) {
    value = v
  }

  /** The value, as an optional property gives it. */
  val valueOrNull: T? get() = value

  /** Calls [handler] with the value now and with each new value while [lifetime] is alive. */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
    handler(value)
  }

  /** The new values only, without the current one. */
  override val change: ISource<T> = object : ISource<T> {
    override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
      if (!lifetime.isAlive) return
      listeners.add(handler)
      lifetime.onTermination { listeners.remove(handler) }
    }
  }
}

/** A property that follows this one's value through [transform]. */
fun <T, R> Property<T>.map(transform: (T) -> R): Property<R> =
  Property(transform(value)).also { mapped -> advise(com.jetbrains.rd.util.lifetime.LifetimeDefinition()) { mapped.set(transform(it)) } }

/** Calls [handler] each time the value is false, now or later, while [lifetime] is alive. */
fun Property<Boolean>.whenFalse(lifetime: Lifetime, handler: () -> Unit) = advise(lifetime) { if (!it) handler() }
