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
    fun reconnectionDelay(): Supplier<Duration> = Supplier { duration("split.connection.reconnection.delay", 1.seconds) }
  }

  private fun duration(key: String, default: Duration): Duration =
    System.getProperty(key)?.toLongOrNull()?.milliseconds ?: default
}
