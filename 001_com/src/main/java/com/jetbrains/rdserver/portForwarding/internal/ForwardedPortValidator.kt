/*
 * Checks a new port against existing ones and reports a clash as an already-forwarded result.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterBackendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterFrontendForwardedPorts

internal object ForwardedPortValidator {
  /** Returns the error of forwarding [port] next to [ports], or null when it may be forwarded. */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val portNumber = port.targetPortNumber
    // A per-client reversed port clashes only with frontend-side ports of its number; any other
    // kind clashes only with backend-side ones, as the filters decide.
    val forwarded = if (isPerClientReversedForwardedPort(port.configuration)) ports.filterFrontendForwardedPorts(portNumber)
                    else ports.filterBackendForwardedPorts(portNumber)
    // Any match is an error. For example, forwarding 8080 while a backend-side 8080 exists gives
    // PortAlreadyForwarded(8080).
    return if (forwarded.isEmpty()) null else PortForwardingResult.PortAlreadyForwarded(portNumber)
  }
}
