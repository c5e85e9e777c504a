/*
 * Offers a host port to clients as a global forwarding, through the base manager's direct-port
 * path, tagged with the given labels.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation

/** The application's port forwarding manager: forwards host ports to every client. */
internal class GlobalPortForwardingManagerImpl : PortForwardingManagerImpl() {
  /**
   * Argument order differs from createDirectPort: here the labels come second, and there they come
   * last.
   */
  fun tryCreatePort(
    portNumber: Int,
    labels: Set<String>,
    configuration: PortConfiguration,
    presentation: PortPresentation,
  ): PortForwardingResult = createDirectPort(portNumber, configuration, presentation, labels)
}
