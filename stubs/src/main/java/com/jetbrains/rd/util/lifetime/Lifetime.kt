// Stand-in for rd-framework: a lifetime that runs its termination actions, newest first, when it ends.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CopyOnWriteArrayList

open class Lifetime {
  private val actions = CopyOnWriteArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    protected set

  /** A coroutine scope cancelled when the lifetime ends. */
  val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob()).also { scope -> onTermination { scope.coroutineContext[kotlinx.coroutines.Job]?.cancel() } }
  }

  /** Runs [action] if the lifetime is alive. */
  fun executeIfAlive(action: () -> Unit) {
    if (isAlive) action()
  }

  /** Runs [opening] now and [closing] when the lifetime ends, if it is alive. */
  fun bracketIfAlive(opening: () -> Unit, closing: () -> Unit) {
    if (!isAlive) return
    opening()
    onTermination(closing)
  }

  fun onTermination(action: () -> Unit) {
    if (isAlive) actions.add(action) else action()
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested ->
    onTermination { nested.terminate() }
  }

  protected fun terminateActions() {
    if (!isAlive) return
    isAlive = false
    actions.reversed().forEach { it() }
    actions.clear()
  }

  companion object {
    /** A lifetime that never ends. */
    @JvmField val Eternal: Lifetime = Lifetime()
  }
}

class LifetimeDefinition() : Lifetime() {
  /** A lifetime that ends with [parent]. */
  constructor(parent: Lifetime) : this() {
    parent.onTermination { terminate() }
  }

  val lifetime: Lifetime get() = this

  fun terminate() = terminateActions()
}

val Lifetime.isNotAlive: Boolean get() = !isAlive

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = isAlive

/** A lifetime that ends when either of the two ends. */
infix fun Lifetime.intersect(other: Lifetime): Lifetime = LifetimeDefinition().also { both ->
  onTermination { both.terminate() }
  other.onTermination { both.terminate() }
}
