/*
 * Gives the range of valid TCP port numbers, 1 through 65535.
 */
package com.jetbrains.rdserver.portForwarding

object PortForwardingConfiguration {
  private val validPortsRange = 1..65535

  fun getValidPortsRange(): IntRange = validPortsRange
}
