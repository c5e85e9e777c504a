// Stand-in for rd-framework: per-type stacks of process-wide values (the logger factory among them).
package com.jetbrains.rd.util

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

interface ILoggerFactory

class Statics<T : Any> private constructor() {
  private val stack = ArrayDeque<T>()

  fun push(value: T) = synchronized(stack) { stack.addLast(value) }

  companion object {
    private val all = ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = all.computeIfAbsent(type) { Statics<T>() } as Statics<T>
  }
}
