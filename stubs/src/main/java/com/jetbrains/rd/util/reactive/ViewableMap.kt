// Stand-in for rd-framework: a map that others can view, entry by entry, each for as long as it stays.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CopyOnWriteArrayList

interface IViewableMap<K : Any, V : Any> : Map<K, V> {
  /** Calls [handler] for each entry now and to come, with a lifetime that ends when the entry goes or changes. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit)
}

class ViewableMap<K : Any, V : Any> private constructor(private val map: LinkedHashMap<K, V>) : IViewableMap<K, V>, Map<K, V> by map {
  constructor() : this(LinkedHashMap())

  private val viewers = CopyOnWriteArrayList<Pair<Lifetime, (Lifetime, Map.Entry<K, V>) -> Unit>>()
  private val entryLifetimes = HashMap<K, LifetimeDefinition>()

  override fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    if (!lifetime.isAlive) return
    val viewer = lifetime to handler
    viewers.add(viewer)
    lifetime.onTermination { viewers.remove(viewer) }
    for (entry in map.entries.toList()) handler(entryLifetime(entry.key), entry)
  }

  /** Calls [handler] with each entry's key and value, and a lifetime that ends when the entry goes or changes. */
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) = view(lifetime) { lt, entry: Map.Entry<K, V> -> handler(lt, entry.key, entry.value) }

  operator fun set(key: K, value: V) {
    remove(key)
    map[key] = value
    val entry = java.util.AbstractMap.SimpleImmutableEntry(key, value)
    for ((lifetime, handler) in viewers) if (lifetime.isAlive) handler(entryLifetime(key), entry)
  }

  fun remove(key: K): V? {
    entryLifetimes.remove(key)?.terminate()
    return map.remove(key)
  }

  /** Calls [handler] once when the entry of [key] goes or changes, if [lifetime] is still alive then. */
  fun adviseRemoveItem(lifetime: Lifetime, key: K, modality: com.intellij.openapi.application.ModalityState, handler: () -> Unit) {
    if (!map.containsKey(key)) return
    entryLifetime(key).onTermination { if (lifetime.isAlive) handler() }
  }

  private fun entryLifetime(key: K): Lifetime = entryLifetimes.getOrPut(key) { LifetimeDefinition() }
}

/** Keeps [target] holding [transform] of each of this map's entries, while [lifetime] is alive. */
fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: ViewableMap<K, R>, transform: (V) -> R) =
  view(lifetime) { entryLifetime, entry ->
    target[entry.key] = transform(entry.value)
    entryLifetime.onTermination { target.remove(entry.key) }
  }

/** Keeps [target] holding this property's value, while [lifetime] is alive. */
fun <T> Property<T>.flowInto(lifetime: Lifetime, target: Property<T>) = advise(lifetime) { target.set(it) }


/** Calls [handler] with each entry's key and value, and a lifetime that ends when the entry goes or changes. */
fun <K : Any, V : Any> IViewableMap<K, V>.view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) =
  view(lifetime) { entryLifetime, entry -> handler(entryLifetime, entry.key, entry.value) }

/** Calls [handler] with each value of this source while [lifetime] is alive. */
fun <T> ISource<T>.advise(lifetime: Lifetime, handler: (T) -> Unit) = advise(lifetime, handler)
