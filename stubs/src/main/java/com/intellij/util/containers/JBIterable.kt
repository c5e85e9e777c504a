// Stand-in for the host platform: a lazily filtered sequence of elements.
package com.intellij.util.containers

open class JBIterable<E>(private val elements: Sequence<E>) : Iterable<E> {
  override fun iterator(): Iterator<E> = elements.iterator()

  fun skip(count: Int): JBIterable<E> = JBIterable(elements.drop(count))

  fun filter(condition: (E) -> Boolean): JBIterable<E> = JBIterable(elements.filter(condition))

  fun find(condition: (E) -> Boolean): E? = elements.firstOrNull(condition)

  /** The first element, or null when there is none. */
  fun first(): E? = elements.firstOrNull()
}
