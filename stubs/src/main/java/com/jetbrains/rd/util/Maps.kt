// Stand-in for rd-framework: a map entry that stays while a lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <K, V> MutableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  put(key, value)
  lifetime.onTermination { remove(key) }
}

/** Adds [item] while [lifetime] lives; an item already there is an error. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, item: T) {
  require(item !in this) { "$item is added already" }
  add(item)
  lifetime.onTermination { remove(item) }
}
