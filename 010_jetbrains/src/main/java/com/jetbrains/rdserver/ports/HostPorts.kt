package com.jetbrains.rdserver.ports

/** The port a host listens on for its clients. */
sealed interface HostPort {
  /** The number to bind; 0 lets the system choose a free port. */
  val number: Int
}

data class NumericPort(override val number: Int) : HostPort

/** A port the system chooses when the host starts listening. */
object FreePort : HostPort {
  override val number: Int get() = 0
}

object HostPorts {
  @JvmField
  val DEFAULT: HostPort = FreePort

  @JvmField
  val UNATTENDED_NO_SPLIT: HostPort = FreePort
}
