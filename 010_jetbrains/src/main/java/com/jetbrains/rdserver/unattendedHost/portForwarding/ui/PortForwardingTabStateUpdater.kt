/*
 * Keeps the port forwarding tab's state in step with per-client port events. Each callback first
 * ignores ports that ForwardedPortUtil.isNonUserTcpPort flags. It then finds the matching UI row
 * and either adds or removes the row or updates one of its properties. The row lookup chooses one
 * of three state lists by the port's configuration kind and matches rows by target port number.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

class PortForwardingTabStateUpdater(
    private val lifetime: Lifetime,
    private val state: PortForwardingTabState
) : PerClientPortListener {
    companion object {

        @JvmStatic
        private val logger: Logger = Logger.getInstance(PortForwardingTabStateUpdater.Companion::class.java)
    }

    override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        // While state.isSaving is true, an added port creates no row, and nothing in this class
        // adds it later.
        if (state.isSaving) {
            return
        }

        var uiData = findForwardedPortUiDataForPort(port)
        // A row already matching this target port means the port is shown, so returning avoids a
        // duplicate row.
        if (uiData != null) {
            return
        }

        // New rows receive the updater's lifetime rather than a per-port one.
        uiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
        state.addForwardedPort(uiData)
    }

    override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        var uiData = findForwardedPortUiDataForPort(port)
        // A removal for an unknown port is only logged at info level; no exception is raised.
        if (uiData == null) {
            logger.info("tryToDelete not existing")
            return
        }

        state.removeForwardedPort(uiData)
    }

    override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        var uiData = findForwardedPortUiDataForPort(port)
        // A null name is shown as an empty string, and a port with no row is skipped through the
        // safe calls.
        uiData?.nameProperty?.set(newName ?: "")
    }

    override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        var uiData = findForwardedPortUiDataForPort(port)
        uiData?.descriptionProperty?.set(newDescription ?: "")
    }

    override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        // A null icon keeps the current icon, whereas a null tooltip or description is still
        // applied.
        if (newIcon == null) {
            return
        }

        var uiData = findForwardedPortUiDataForPort(port)
        uiData?.statusProperty?.icon?.set(newIcon)
    }

    override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        var uiData = findForwardedPortUiDataForPort(port)
        uiData?.tooltipProperty?.set(newTooltip)
    }

    override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        var uiData = findForwardedPortUiDataForPort(port)
        if (uiData == null) {
            logger.info("becameReadOnly not existing")
            return
        }

        // The reason replaces the tooltip even when it is null, which clears any earlier tooltip.
        uiData.isReadOnlyProperty.set(true)
        uiData.tooltipProperty.set(reason)
    }

    override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        var uiData = findForwardedPortUiDataForPort(port)
        // The exposed URL is stored in the local port value property, so it shows where the local
        // port would.
        uiData?.localPortValueProperty?.set(newUrl)
    }

    override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        val uiData = findForwardedPortUiDataForPort(port)
        uiData?.updateStateDependentData(newState)
    }

    private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
        // The order of checks matters: a configuration passing both tests is searched only among
        // reverse ports, and anything else falls through to direct ports.
        val portsList = when {
            isPerClientReversedForwardedPort(port.configuration) -> state.reverseForwardPorts
            isExposedPort(port.configuration) -> state.exposedPorts
            else -> state.directForwardPorts
        }

        // Match either by the forwarded port's target number or by the remote port entered in the UI
        val uiData = portsList.firstOrNull {
            val forwardedPort = it.forwardedPortProperty.value
            // For a port with target 8080, a row matches if its bound port targets 8080 or its
            // remote text parses to 8080. Text "80a" parses to null and never matches. The first
            // match wins.
            forwardedPort?.targetPortNumber == port.targetPortNumber
            || (it.remotePortValueProperty.value.toIntOrNull() == port.targetPortNumber)
        }

        val name = uiData?.name
        val data = uiData?.forwardedPortProperty?.value
        // Logs every lookup, printing null name and data when no row matched.
        logger.info("findFor $name: $data")

        return uiData
    }
}
