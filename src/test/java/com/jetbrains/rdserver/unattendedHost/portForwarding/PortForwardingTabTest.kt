/*
 * Publishes port events on the application's message bus and counts the rows in
 * PortForwardingTabState. rows opens the project and then adds up the direct, reverse and exposed
 * ports, so every call reads the current state. port builds a ForwardedPortImpl on port 3000 whose
 * only varying part is its configuration.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding

import com.intellij.idea.Main
import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.GlobalTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientPortAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.nio.file.Path

/** The tab's state opens with the first project and follows the ports that the per-client port topic of the application's message bus tells of. */
class PortForwardingTabTest {
  /**
   * A controller app session, named as the session in every published event.
   */
  private val session = RemoteAppSessionImpl(Protocol(), isController = true)

  private fun rows(): Int {
    // rows is called once before any event so that the state exists to receive the events, and
    // again afterwards to count the result.
    Main.openProject(Path.of("."))
    val state = service<PortForwardingTabState>()
    return state.directForwardPorts.size + state.reverseForwardPorts.size + state.exposedPorts.size
  }

  /**
   * Every port built here has local port 3000, an empty set as its second argument, and a default
   * presentation.
   */
  private fun port(configuration: PortConfiguration) = ForwardedPortImpl.create(3000, emptySet(), configuration, PortPresentation())

  @Test
  fun `a client's forwarded port reaches the tab, whose row class fails loading its emptied string table`() {
    rows()
    val port = port(PerClientTcpForwardingConfigurationImpl(PerClientPortAttributes(3001)))
    // syncPublisher delivers the event on the calling thread, so the row class's LinkageError
    // surfaces here. No row is left behind, and the count stays at 0.
    assertThrows<LinkageError> { application.messageBus.syncPublisher(PerClientPortListener.TOPIC).portAdded(session, port) }
    assertEquals(0, rows())
  }

  @Test
  fun `a port the host forwards to every client gets no row, and a port without a row is not removed`() {
    rows()
    val global = port(GlobalTcpForwardingConfigurationImpl())
    // A port with the global configuration adds no row.
    application.messageBus.syncPublisher(PerClientPortListener.TOPIC).portAdded(session, global)
    // Removing a per-client port that never got a row completes without error and leaves the count
    // unchanged.
    application.messageBus.syncPublisher(PerClientPortListener.TOPIC).portRemoved(session, port(PerClientTcpForwardingConfigurationImpl(PerClientPortAttributes(3001))))
    assertEquals(0, rows())
  }
}
