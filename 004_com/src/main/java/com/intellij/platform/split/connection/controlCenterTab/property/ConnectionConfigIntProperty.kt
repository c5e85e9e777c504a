package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime

/** A whole number typed in the widget, shown with [suffix] after it. */
class ConnectionConfigIntProperty(name: String, defaultValue: Int, val suffix: String)
  : ConnectionConfigProperty<Int?>(name, defaultValue.toString()) {
  override fun subscribeOnChange(lifetime: Lifetime, handler: (Int?) -> Unit) {
    value.change.advise(lifetime) { handler(it.toIntOrNull()) }
  }
}
