package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData

/** The rows of the unattended host's port forwarding tab, by kind; they follow the clients' forwarded ports while the application lives. */
class PortForwardingTabState {
  /** Set while the tab writes its rows back to the ports; the ports' changes then come from the tab itself. */
  @Volatile
  var isSaving: Boolean = false

  internal val directForwardPorts: MutableList<ForwardedPortUiData> = ArrayList()
  internal val reverseForwardPorts: MutableList<ForwardedPortUiData> = ArrayList()
  internal val exposedPorts: MutableList<ForwardedPortUiData> = ArrayList()

  init {
    val lifetime = application.lifetime.createNested()
    application.messageBus.simpleConnect().subscribe(PerClientPortListener.TOPIC, PortForwardingTabStateUpdater(lifetime, this))
  }

  internal fun addForwardedPort(uiData: ForwardedPortUiData) {
    rowsOf(uiData).add(uiData)
  }

  internal fun removeForwardedPort(uiData: ForwardedPortUiData) {
    rowsOf(uiData).remove(uiData)
  }

  private fun rowsOf(uiData: ForwardedPortUiData): MutableList<ForwardedPortUiData> {
    val configuration = uiData.forwardedPortProperty.value?.configuration
    return when {
      configuration != null && isPerClientReversedForwardedPort(configuration) -> reverseForwardPorts
      configuration != null && isExposedPort(configuration) -> exposedPorts
      else -> directForwardPorts
    }
  }
}

/** Opens the port forwarding tab's state with the first project, so that its rows follow the ports from then on. */
internal class PortForwardingTabStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    service<PortForwardingTabState>()
  }
}
