// Stand-in for the host platform: the sessions of the clients connected to this application, by kind.
package com.intellij.openapi.client

import java.util.concurrent.CopyOnWriteArrayList

interface ClientAppSession {
  val isController: Boolean
}

enum class ClientKind {
  CONTROLLER, GUEST, REMOTE;

  fun matches(session: ClientAppSession): Boolean = when (this) {
    CONTROLLER -> session.isController
    GUEST -> !session.isController
    REMOTE -> true
  }
}

object ClientSessionsManager {
  private val appSessions = CopyOnWriteArrayList<ClientAppSession>()

  @JvmStatic
  fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.filter { kind.matches(it) }
}
