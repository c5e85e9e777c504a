// Stand-in for the host platform: the sessions of the clients connected to this application, by kind.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

interface ClientSession {
  val clientId: ClientId
  val isDisposed: Boolean
}

interface ClientAppSession : ClientSession {
  val isController: Boolean
  val isGuest: Boolean get() = !isController
  val projectSessions: List<ClientProjectSession>

  /** The host's own session; every other one is a remote client's. */
  val isLocal: Boolean get() = clientId == ClientId.localId
  val isRemote: Boolean get() = !isLocal
}

interface ClientProjectSession : ClientSession {
  val project: Project
  val appSession: ClientAppSession
  override val clientId: ClientId get() = appSession.clientId
  val isController: Boolean get() = appSession.isController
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

  /** The session of the client [clientId] in [project], if it has one there. */
  @JvmStatic
  fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? =
    appSessions.firstOrNull { it.clientId == clientId }?.projectSessions?.firstOrNull { it.project == project }

  /** The session of the client [clientId], if it is connected. */
  @JvmStatic
  fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions.firstOrNull { it.clientId == clientId }

  /** The sessions of the clients of [kind] in [project]. */
  @JvmStatic
  fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> =
    getAppSessions(kind).flatMap { it.projectSessions }.filter { it.project == project }

  @JvmStatic
  fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.filter { kind.matches(it) }

  /** A client's session opens; it is dropped when it is disposed. */
  @JvmStatic
  fun addAppSession(session: ClientAppSession) {
    appSessions.add(session)
  }

  @JvmStatic
  fun removeAppSession(session: ClientAppSession) {
    appSessions.remove(session)
  }
}

object ClientSessionsUtil {
  /** The session of the client the current code runs for; the host's own code runs in the local session. */
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSessions(ClientKind.REMOTE).firstOrNull { it.clientId == ClientId.current } ?: LocalAppSession

  /** The host's own session: it has no project sessions of a client. */
  private object LocalAppSession : ClientAppSession {
    override val clientId: ClientId get() = ClientId.localId
    override val isDisposed: Boolean get() = false
    override val isController: Boolean get() = false
    override val projectSessions: List<ClientProjectSession> get() = emptyList()
  }

  @JvmStatic
  fun forEachSession(application: Application, kind: ClientKind, action: (ClientAppSession) -> Unit) {
    ClientSessionsManager.getAppSessions(kind).filter { !it.isDisposed }.forEach(action)
  }
}
