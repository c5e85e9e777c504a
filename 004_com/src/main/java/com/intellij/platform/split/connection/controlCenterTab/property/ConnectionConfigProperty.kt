package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A connection setting shown in the widget: its name, its value as typed, and what it is by default. */
abstract class ConnectionConfigProperty<T>(val name: String, defaultValue: String) {
  private val defaultText = defaultValue

  val value: IProperty<String> = Property(defaultValue)

  open val isDefault: Boolean get() = value.value == defaultText

  open fun reset() {
    value.set(defaultText)
  }

  /** Calls [handler] with the entry each time the property changes while [lifetime] is alive. */
  abstract fun subscribeOnChange(lifetime: Lifetime, handler: (T) -> Unit)
}
