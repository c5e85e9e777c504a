// Stand-in for the host platform: a pointer that gives its object back later, or null once it is gone.
package com.intellij.model

interface Pointer<T> {
  fun dereference(): T?
}
