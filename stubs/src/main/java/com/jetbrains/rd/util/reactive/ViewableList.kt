// Stand-in for rd-framework: a list that others can view.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface IViewableList<T> : List<T> {
  /** Calls [handler] with each element added to or removed from the list while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (Event<T>) -> Unit)

  sealed class Event<T>(val value: T) {
    class Add<T>(value: T) : Event<T>(value)
    class Remove<T>(value: T) : Event<T>(value)
  }
}

class ViewableList<T> private constructor(private val items: MutableList<T>) : IViewableList<T>, MutableList<T> by items {
  constructor() : this(ArrayList())

  private val handlers = CopyOnWriteArrayList<(IViewableList.Event<T>) -> Unit>()

  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }

  override fun add(element: T): Boolean = items.add(element).also { handlers.forEach { it(IViewableList.Event.Add(element)) } }

  override fun remove(element: T): Boolean =
    items.remove(element).also { removed -> if (removed) handlers.forEach { it(IViewableList.Event.Remove(element)) } }
}
