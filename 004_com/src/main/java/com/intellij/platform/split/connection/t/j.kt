package com.intellij.platform.split.connection.t

import com.jetbrains.rd.util.reactive.Property

/** A wire of a split connection. */
interface j {
  /** The wire's status, which also carries the options the wire was opened with. */
  fun t(): WireStatus?
}

class WireStatus(private val options: WireOptions?) : Property<a>(a.m) {
  fun t(): WireOptions? = options
}

/** The options of a wire's protocol: whether the host must confirm its peer. */
class WireOptions(private val confirmationRequired: Boolean) {
  fun t(): Boolean = confirmationRequired
}
