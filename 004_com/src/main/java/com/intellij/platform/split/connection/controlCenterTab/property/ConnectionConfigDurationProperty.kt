/*
 * Models a duration setting as typed text plus a separately chosen unit, both reactive.
 * Subscribers get a DurationEntry rebuilt from the current pair whenever either side changes.
 */
package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A duration typed as a number in a unit. */
class DurationEntry(val value: String, val unit: DurationUnit) {
  /**
   * "15" in SECONDS gives 15 s; empty, non-numeric or fractional text such as "1.5" gives null.
   */
  fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.toDuration(unit)
}

class ConnectionConfigDurationProperty(name: String, defaultValue: String, private val defaultUnit: DurationUnit)
  : ConnectionConfigProperty<DurationEntry>(name, defaultValue) {
  val unit: IProperty<DurationUnit> = Property(defaultUnit)

  override val isDefault: Boolean get() = super.isDefault && unit.value == defaultUnit

  override fun reset() {
    // Resetting the unit first fires subscribers with the old text.
    unit.set(defaultUnit)
    super.reset()
  }

  override fun subscribeOnChange(lifetime: Lifetime, handler: (DurationEntry) -> Unit) {
    value.change.advise(lifetime) { handler(DurationEntry(it, unit.value)) }
    unit.change.advise(lifetime) { handler(DurationEntry(value.value, it)) }
  }
}
