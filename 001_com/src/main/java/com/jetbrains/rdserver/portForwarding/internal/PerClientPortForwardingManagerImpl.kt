/*
 * Republishes each addition to or removal from this manager's forwarded ports as a
 * PerClientPortListener message naming its session, for as long as the service lifetime lasts.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.util.reactive.AddRemove

/** One client's port forwarding: each port added or removed is told to the per-client port listeners. */
internal class PerClientPortForwardingManagerImpl(private val session: ClientAppSession) :
  PortForwardingManagerImpl(), PerClientPortForwardingManager {
  init {
    // The subscription is tied to serviceLifetime, so no messages are sent once the service is
    // gone.
    forwardedPorts.adviseAddRemove(serviceLifetime) { kind, _, port ->
      val publisher = application.messageBus.syncPublisher(PerClientPortListener.TOPIC)
      when (kind) {
        AddRemove.Add -> publisher.portAdded(session, port)
        AddRemove.Remove -> publisher.portRemoved(session, port)
      }
    }
  }
}
