// Stand-in for rd-framework: a property that may have no value yet, and the flows between sources and properties.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
}

interface IOptProperty<T : Any> : IOptPropertyView<T> {
  fun set(value: T)
}

class OptProperty<T : Any>(initial: T? = null) : IOptProperty<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override var valueOrNull: T? = initial
    private set

  override fun set(value: T) {
    valueOrNull = value
    listeners.forEach { it(value) }
  }

  /** Calls [handler] with the value, once there is one, and with each new value while [lifetime] is alive. */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
    valueOrNull?.let(handler)
  }
}

/** Sets [target] to each value of this source while [lifetime] is alive. */
fun <T> ISource<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) = advise(lifetime) { target.set(it) }

/** Runs [action] each time the property becomes true, with a lifetime that ends when it becomes false again. */
fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var current: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { value ->
    current?.terminate()
    current = if (value) lifetime.createNested().also(action) else null
  }
}
