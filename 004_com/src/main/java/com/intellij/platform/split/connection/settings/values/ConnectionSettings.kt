/*
 * Reads each duration from a JVM system property given in whole milliseconds, and falls back to
 * its default when the property is absent or is not a whole number. The timeout and the three
 * duration settings are read once, when the object is first used, into settable properties. The
 * reconnection delay is read again on each get.
 */
package com.intellij.platform.split.connection.settings.values

import com.jetbrains.rd.util.reactive.Property
import java.util.function.Supplier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/** The split connection's settings; each can be given as a system property in milliseconds. */
object ConnectionSettings {
  val timeout: Property<Duration> = Property(duration("split.connection.timeout", 10.seconds))

  val services: Services = Services()

  class Services {
    // Each get repeats the lookup, so a system property set later takes effect.
    fun reconnectionDelay(): Supplier<Duration> = Supplier { duration("split.connection.reconnection.delay", 1.seconds) }
  }

  /** A duration setting: its name, its default and its value now. */
  class DurationSetting(val name: String, val default: Duration) {
    val property: Property<Duration> = Property(duration(name, default))
  }

  private val connectionIdleTimeout = DurationSetting("split.connection.idle.timeout", 30.seconds)
  private val pingsInterval = DurationSetting("split.connection.pings.interval", 5.seconds)
  private val transportLifetimeTerminationDelay = DurationSetting("split.connection.transport.termination.delay", 10.seconds)

  fun connectionIdleTimeoutSetting(): DurationSetting = connectionIdleTimeout

  fun setConnectionIdleTimeout(value: Duration) = connectionIdleTimeout.property.set(value)

  fun pingsIntervalSetting(): DurationSetting = pingsInterval

  fun setPingsInterval(value: Duration) = pingsInterval.property.set(value)

  fun transportLifetimeTerminationDelaySetting(): DurationSetting = transportLifetimeTerminationDelay

  fun setTransportLifetimeTerminationDelay(value: Duration) = transportLifetimeTerminationDelay.property.set(value)

  /**
   * Example: "2500" yields 2500 ms, but "2s" fails toLongOrNull and the default is returned.
   */
  private fun duration(key: String, default: Duration): Duration =
    System.getProperty(key)?.toLongOrNull()?.milliseconds ?: default
}
