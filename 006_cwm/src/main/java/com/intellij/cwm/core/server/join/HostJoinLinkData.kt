package com.intellij.cwm.core.server.join

import com.intellij.cwm.core.events.ClientEventSender

/** What the host's join link was made with: the step that configured its connection, if any. */
class HostJoinLinkData(private val step: ConnectionConfigurationStep?) {
  fun connectionConfigurationStep(): ConnectionConfigurationStep? = step

  /** The connection's configuration: where the guests' events go. */
  class ConnectionConfigurationStep(private val sender: ClientEventSender?) {
    fun clientEventSender(): ClientEventSender? = sender
  }
}
