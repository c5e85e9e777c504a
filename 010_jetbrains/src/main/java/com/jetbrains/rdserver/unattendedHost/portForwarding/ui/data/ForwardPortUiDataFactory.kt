package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

internal object ForwardPortUiDataFactory {
  /** A tab row showing [port], filled from it. */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData =
    ForwardedPortRowUiData(lifetime, port).also { it.reset() }
}

/**
 * A row for a forwarded port: the target port is entered in the remote port box, the counterpart is the local port or its link.
 * A direct port's target is on the host and its counterpart on the client; a reversed port's the other way round.
 */
private class ForwardedPortRowUiData(lifetime: Lifetime, port: ForwardedPort) : ForwardedPortUiData(lifetime, port) {
  private val reversed = isPerClientReversedForwardedPort(port.configuration)

  override val name: String get() = nameProperty.value
  override val targetPortPrefix: String = if (reversed) "client" else "host"
  override val targetPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val counterpartPortPrefix: String = if (reversed) "host" else "client"
  override val counterpartPortValueProperty: IProperty<String> get() = localPortValueProperty

  override fun isReadOnly(): Boolean = isReadOnlyProperty.value

  override fun getTargetPortControl(localPortUrlGrid: BeGrid, remotePortValueTextBox: BeTextBox): BeControl = remotePortValueTextBox

  override fun getCounterpartPortControl(localPortUrlGrid: BeGrid, remotePortValueTextBox: BeTextBox): BeControl = localPortUrlGrid

  override fun getPortToForwardOrNull(): Int? = getValidPortNumberOrNull(remotePortValueProperty.value)

  override fun getPreferedServerSocketPortNumberOrNull(): Int? = getValidPortNumberOrNull(localPortValueProperty.value)

  override fun onReset(forwardedPort: ForwardedPort) {
    forwardedPort.counterpartPortNumber?.let { localPortValueProperty.set(it.toString()) }
  }
}
