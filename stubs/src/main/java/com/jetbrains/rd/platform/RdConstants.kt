// Stand-in for the host platform: constants of the remote development protocol.
package com.jetbrains.rd.platform

object RdConstants {
  /** Characters a user name may not hold: control characters. */
  val notAllowedNameCharactersRegex: Regex = Regex("\\p{Cntrl}")
}
