// Stand-in for the host platform: the IDE's registry of advanced settings, by key; an unset key reads as its type's default.
package com.intellij.openapi.util.registry

import java.awt.Color
import java.util.concurrent.ConcurrentHashMap

object Registry {
  private val values = ConcurrentHashMap<String, String>()

  @JvmStatic
  fun get(key: String): RegistryValue = RegistryValue(key) { values[key] }

  @JvmStatic
  fun `is`(key: String): Boolean = get(key).asBoolean()

  internal val listeners = java.util.concurrent.CopyOnWriteArrayList<Pair<String, RegistryValueListener>>()

  /** The text set for [key], empty when none is. */
  @JvmStatic
  fun stringValue(key: String): String = values[key] ?: ""

  @JvmStatic
  fun setValue(key: String, value: String) {
    values[key] = value
    listeners.filter { it.first == key }.forEach { it.second.afterValueChanged(get(key)) }
  }
}

class RegistryValue internal constructor(val key: String, private val read: () -> String?) {
  /** Tells [listener] of each change of this key (the stand-in has no disposer tree to stop it with [parent]). */
  fun addListener(listener: RegistryValueListener, parent: com.intellij.openapi.Disposable) {
    Registry.listeners.add(key to listener)
  }

  fun asBoolean(): Boolean = read().toBoolean()

  fun asInteger(): Int = read()?.toIntOrNull() ?: 0

  /** The colour written as hexadecimal RGB, or [defaultValue]. */
  fun asColor(defaultValue: Color?): Color? = read()?.removePrefix("#")?.toIntOrNull(16)?.let(::Color) ?: defaultValue
}

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue)
}
