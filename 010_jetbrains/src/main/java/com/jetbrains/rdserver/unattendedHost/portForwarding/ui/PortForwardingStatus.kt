package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** Where the forwarding of a tab's row stands. */
sealed class PortForwardingStatus {
  /** The other side has not opened its socket yet. */
  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon = AllIcons.Process.Step_1

    /** The port's own tooltip, if it has one. */
    fun getMessage(forwardedPort: ForwardedPort?): String = forwardedPort?.presentation?.tooltip ?: ""
  }

  object Success : PortForwardingStatus()

  class Error(val reason: String?) : PortForwardingStatus()
}

/** A row's status and the icon that shows it. */
class PortForwardingStatusProperty {
  val status: IProperty<PortForwardingStatus> = Property(PortForwardingStatus.Pending)
  val icon: IProperty<Icon?> = Property(null)
}

/** The columns of the port forwarding tab, left to right. */
enum class PortForwardingBackendControlCenterColumns {
  STATUS, TARGET_PORT_PREFIX_TEXT, TARGET_PORT_VALUE, ARROW_TEXT, COUNTERPART_PORT_PREFIX_TEXT, COUNTERPART_PORT_VALUE, NAME
}
