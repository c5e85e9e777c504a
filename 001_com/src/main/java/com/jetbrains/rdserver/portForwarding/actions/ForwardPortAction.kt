/*
 * Asks the application's port forwarding manager whether a host port is already forwarded, and
 * forwards a suggested host port.
 */
package com.jetbrains.rdserver.portForwarding.actions

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingSuggestion
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterBackendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.GlobalPortForwardingManagerImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.GlobalTcpForwardingConfigurationImpl

internal object ForwardPortAction {
  /**
   * True when the filter finds at least one of the manager's ports forwarded on the backend side
   * for hostPort.
   */
  fun isPortForwarded(hostPort: Int): Boolean =
    service<PortForwardingManager>().getPorts().filterBackendForwardedPorts(hostPort).isNotEmpty()

  fun forwardPortForSuggestion(suggestion: PortForwardingSuggestion, project: Project): ForwardedPort? {
    // The cast throws if the registered manager is another implementation.
    val manager = service<PortForwardingManager>() as GlobalPortForwardingManagerImpl
    // Creates the port without labels, with a new global TCP configuration and a default
    // presentation.
    val result = manager.tryCreatePort(suggestion.suggestedHostPort, emptySet(), GlobalTcpForwardingConfigurationImpl(), PortPresentation())
    // Any result other than success gives null, so callers can't tell failures apart.
    return (result as? PortForwardingResult.Success)?.port
  }
}
