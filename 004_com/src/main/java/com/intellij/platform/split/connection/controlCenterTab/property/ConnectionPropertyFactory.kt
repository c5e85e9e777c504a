package com.intellij.platform.split.connection.controlCenterTab.property

import com.intellij.platform.split.connection.settings.values.ConnectionSettings
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.DurationUnit

object ConnectionPropertyFactory {
  /** A duration property starting at zero in [defaultUnit]; [onChange] gets each change while [lifetime] is alive. */
  fun createDurationProperty(lifetime: Lifetime, name: String, defaultUnit: DurationUnit,
                             onChange: (DurationEntry) -> Unit): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(name, "0", defaultUnit).also { it.subscribeOnChange(lifetime, onChange) }

  /** A duration property for [setting], starting at the setting's default in milliseconds. */
  fun createDurationProperty(lifetime: Lifetime, setting: ConnectionSettings.DurationSetting,
                             onChange: (DurationEntry) -> Unit): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(setting.name, setting.default.inWholeMilliseconds.toString(), DurationUnit.MILLISECONDS)
      .also { it.subscribeOnChange(lifetime, onChange) }
}
