// Stand-in for the host platform: a source of values.
package com.intellij.util

fun interface Producer<T> {
  fun produce(): T?
}
