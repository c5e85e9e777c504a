// Stand-in for rd-framework: viewing a list or a map element by element, each with a lifetime that ends when it goes.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Calls [handler] for each element now and to come, with its index and a lifetime that ends when it is removed. */
fun <T> IViewableList<T>.view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit) {
  val lifetimes = ArrayList<LifetimeDefinition>()
  adviseAddRemove(lifetime) { kind, index, item ->
    if (kind == AddRemove.Add) {
      val itemLifetime = lifetime.createNested()
      lifetimes.add(index, itemLifetime)
      handler(itemLifetime, index, item)
    }
    else {
      lifetimes.removeAt(index).terminate()
    }
  }
}

/** Calls [handler] for each entry now and to come, with its key and a lifetime that ends when the entry goes. */
fun <K : Any, V : Any> IViewableMap<K, V>.view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) =
  view(lifetime) { entryLifetime: Lifetime, entry: Map.Entry<K, V> -> handler(entryLifetime, entry.key, entry.value) }

/** Calls [handler] with each value of this source while [lifetime] is alive. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <T> ISource<T>.advise(lifetime: Lifetime, handler: (T) -> Unit) = advise(lifetime, handler)
