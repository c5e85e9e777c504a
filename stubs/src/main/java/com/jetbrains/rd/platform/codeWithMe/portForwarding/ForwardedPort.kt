// Stand-in for the host platform: a forwarded port, its configuration and direction, and the checks on a configuration's kind.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface ForwardedPort {
  val targetPortNumber: Int
  val counterpartPortNumber: Int?
  val labels: Set<String>
  val configuration: PortConfiguration
  val presentation: PortPresentation
}

enum class PortDirectionType { DIRECT, REVERSED }

/** Who a TCP forwarding is for and which way it goes. */
enum class PortType { GLOBAL, PER_CLIENT_DIRECT, PER_CLIENT_REVERSED }

abstract class PortConfiguration {
  abstract class UrlExposure(val exposedUrl: String) : PortConfiguration()

  abstract class TcpForwarding(val type: PortType) : PortConfiguration()
}

/** How a forwarded port is shown to the users: its name, description, icon and tooltip, all unset at first. */
open class PortPresentation {
  var name: String? = null
  var description: String? = null
  var icon: javax.swing.Icon? = null
  var tooltip: String? = null
}

fun isExposedPort(configuration: PortConfiguration): Boolean = configuration is PortConfiguration.UrlExposure

fun isGlobalForwardedPort(configuration: PortConfiguration): Boolean =
  (configuration as? PortConfiguration.TcpForwarding)?.type == PortType.GLOBAL

fun isPerClientDirectForwardedPort(configuration: PortConfiguration): Boolean =
  (configuration as? PortConfiguration.TcpForwarding)?.type == PortType.PER_CLIENT_DIRECT

fun isPerClientReversedForwardedPort(configuration: PortConfiguration): Boolean =
  (configuration as? PortConfiguration.TcpForwarding)?.type == PortType.PER_CLIENT_REVERSED
