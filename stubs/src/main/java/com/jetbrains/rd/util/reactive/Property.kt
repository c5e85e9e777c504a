// Stand-in for rd-framework: a property that holds a value.
package com.jetbrains.rd.util.reactive

open class Property<T>(initial: T) {
  var value: T = initial
}
