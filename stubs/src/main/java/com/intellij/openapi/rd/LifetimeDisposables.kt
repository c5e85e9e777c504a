// Stand-in for the host platform: bridges between lifetimes and disposables.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A disposable disposed when this lifetime ends. */
fun Lifetime.createNestedDisposable(): Disposable {
  val nested = LifetimeDefinition()
  onTermination { nested.terminate() }
  return Disposable { nested.terminate() }
}

/** A lifetime of this disposable's; the stand-in has no disposer tree, so it ends when terminated by its owner. */
fun Disposable.defineNestedLifetime(): LifetimeDefinition = LifetimeDefinition()
