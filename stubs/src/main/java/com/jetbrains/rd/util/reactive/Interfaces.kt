// Stand-in for rd-framework: the reactive interfaces (a source of values, a property's view, a settable property).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(value: T)
}

/** Calls [handler] with the previous value (none at first) and each value while [lifetime] is alive. */
fun <T> IPropertyView<T>.adviseWithPrev(lifetime: Lifetime, handler: (Maybe<T>, T) -> Unit) {
  var prev: Maybe<T> = Maybe.None
  advise(lifetime) { value ->
    handler(prev, value)
    prev = Maybe.Just(value)
  }
}

/** Calls [handler] with each value that is not null while [lifetime] is alive. */
fun <T : Any> ISource<T?>.adviseNotNull(lifetime: Lifetime, handler: (T) -> Unit) {
  advise(lifetime) { if (it != null) handler(it) }
}
