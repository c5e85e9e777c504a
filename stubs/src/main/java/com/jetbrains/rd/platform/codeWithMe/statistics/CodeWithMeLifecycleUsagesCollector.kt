// Stand-in for the host platform: the collaboration lifecycle's usage statistics; events are kept in memory, none is sent.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import java.util.concurrent.CopyOnWriteArrayList

object CodeWithMeLifecycleUsagesCollector {
  /** The events logged so far: name, then the values in order. */
  val events: MutableList<List<Any?>> = CopyOnWriteArrayList()

  object CodeWithMeLifecycleLogger {
    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guestCount: Int, permissions: Any?, transport: Any?, remoteDevHost: Boolean) {
      events.add(listOf("guestConnected", sessionId, clientId, guestCount, permissions, transport, remoteDevHost))
    }

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guestCount: Int, durationInMinutes: Int) {
      events.add(listOf("guestDisconnected", sessionId, clientId, guestCount, durationInMinutes))
    }
  }
}
