package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

/** What a client asks of a per-client forwarding: the port it would like on its side. */
class PerClientPortAttributes(val preferredPortNumber: Int)

internal class PerClientTcpForwardingConfigurationImpl(val attributes: PerClientPortAttributes) :
  PortConfiguration.TcpForwarding(PortType.PER_CLIENT_DIRECT)

internal class PerClientTcpReversedForwardingConfigurationImpl(val attributes: PerClientPortAttributes) :
  PortConfiguration.TcpForwarding(PortType.PER_CLIENT_REVERSED)

internal class GlobalTcpForwardingConfigurationImpl : PortConfiguration.TcpForwarding(PortType.GLOBAL)
