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

/** Puts [value] under [key], which must be free, for as long as [lifetime] lives. */
fun <K : Any, V : Any> com.jetbrains.rd.util.reactive.ViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(!containsKey(key)) { "key is taken: $key" }
  set(key, value)
  lifetime.onTermination { remove(key) }
}
