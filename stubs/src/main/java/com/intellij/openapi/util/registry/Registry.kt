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

  @JvmStatic
  fun setValue(key: String, value: String) {
    values[key] = value
  }
}

class RegistryValue internal constructor(val key: String, private val read: () -> String?) {
  fun asBoolean(): Boolean = read().toBoolean()

  fun asInteger(): Int = read()?.toIntOrNull() ?: 0

  /** The colour written as hexadecimal RGB, or [defaultValue]. */
  fun asColor(defaultValue: Color?): Color? = read()?.removePrefix("#")?.toIntOrNull(16)?.let(::Color) ?: defaultValue
}
