// Stand-in for the host platform: a callback taking one value.
package com.intellij.util

fun interface Consumer<T> {
  fun consume(t: T)
}
