// Stand-in for the host platform: a property for the UI that follows another one through a transform while a lifetime lives.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

fun <T, R> IPropertyView<T>.mapIntoUiProperty(lifetime: Lifetime, transform: (T) -> R): IPropertyView<R> =
  Property(transform(value)).also { mapped -> change.advise(lifetime) { mapped.set(transform(it)) } }
