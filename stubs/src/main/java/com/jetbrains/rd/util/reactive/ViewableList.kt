// Stand-in for rd-framework: a list that others can view.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

enum class AddRemove { Add, Remove }

interface IViewableList<T> : List<T> {
  /** Calls [handler] for each element now in the list, then for each element added or removed while [lifetime] lives. */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, Int, T) -> Unit)

  /** Calls [handler] with each element added to or removed from the list while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (Event<T>) -> Unit)

  sealed class Event<T>(val value: T) {
    class Add<T>(value: T) : Event<T>(value)
    class Remove<T>(value: T) : Event<T>(value)
  }
}

class ViewableList<T> private constructor(private val items: MutableList<T>) : IViewableList<T>, MutableList<T> by items {
  constructor() : this(ArrayList())

  private val handlers = CopyOnWriteArrayList<(AddRemove, Int, T) -> Unit>()

  override fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, Int, T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
    items.forEachIndexed { index, item -> handler(AddRemove.Add, index, item) }
  }

  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    if (!lifetime.isAlive) return
    val each: (AddRemove, Int, T) -> Unit = { kind, _, item ->
      handler(if (kind == AddRemove.Add) IViewableList.Event.Add(item) else IViewableList.Event.Remove(item))
    }
    handlers.add(each)
    lifetime.onTermination { handlers.remove(each) }
  }

  /** Calls [handler] with each element (its index and a lifetime that ends when it is removed), now and to come. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit) {
    val elementLifetimes = HashMap<T, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    fun added(element: T) = handler(lifetime.createNested().also { elementLifetimes[element] = it }, indexOf(element), element)
    toList().forEach(::added)
    advise(lifetime) { event ->
      when (event) {
        is IViewableList.Event.Add -> added(event.value)
        is IViewableList.Event.Remove -> elementLifetimes.remove(event.value)?.terminate()
      }
    }
  }

  override fun add(element: T): Boolean {
    add(items.size, element)
    return true
  }

  override fun add(index: Int, element: T) {
    items.add(index, element)
    handlers.forEach { it(AddRemove.Add, index, element) }
  }

  override fun remove(element: T): Boolean {
    val index = items.indexOf(element)
    if (index < 0) return false
    removeAt(index)
    return true
  }

  override fun removeAt(index: Int): T = items.removeAt(index).also { removed -> handlers.forEach { it(AddRemove.Remove, index, removed) } }
}
