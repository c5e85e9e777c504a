// Stand-in for the host platform: the port forwarding manager's interface and the results of forwarding a port.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface PortForwardingManager {
  fun removePort(port: ForwardedPort): Boolean

  fun getPorts(label: String): List<ForwardedPort>

  fun getPorts(): List<ForwardedPort>
}

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()

  abstract class Error(val message: String) : PortForwardingResult()

  class PortAlreadyForwarded(val portNumber: Int) : Error("port $portNumber is already forwarded")

  class DeclinedByUsers(val portNumber: Int) : Error("forwarding of port $portNumber was declined")
}

class PortAlreadyForwardedException(message: String, val reason: ForwardedPort) : Exception(message)
