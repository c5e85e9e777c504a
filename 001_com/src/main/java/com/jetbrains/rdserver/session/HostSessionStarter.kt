/*
 * Runs a headless host session. It saves documents, opens a loopback server socket, connects a
 * client socket to it and runs a traced connection job whose connections ClientConnectionHandler
 * turns into project sessions. The handler keeps each accepted connection's app session by session
 * id until connectionTerminated removes and disposes it. Session start registers the app session
 * with ClientSessionsManager, and project readiness adds the project session to it. Teardown runs
 * even when the job fails.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.t.c
import com.intellij.platform.split.connection.t.j
import com.intellij.platform.split.connection.t.o.o.o
import com.intellij.platform.split.connection.t.o.o.v
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.connection.ConfirmationState
import com.jetbrains.rdserver.connection.ProtocolConnection
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.future.await
import kotlinx.coroutines.runBlocking

/**
 * `hostSession [PROJECT-DIR]`: the host's side of a client's session, on loopback. The host saves its documents,
 * a client connects to the host's endpoint, and a traced connection job hands the connection to [ClientConnectionHandler].
 */
class HostSessionStarter : ApplicationStarter {
  override fun main(args: List<String>) = runBlocking {
    SaveDocumentsLambda().saveDocuments(this)
    // args[0] is the command itself, so the directory is args[1]. With none given, "." is used,
    // made absolute and normalized.
    val project = Project(Path.of(args.getOrElse(1) { "." }).toAbsolutePath().normalize().toString())
    val lifetime = LifetimeDefinition()
    // Port 0 lets the system pick a free port, and binding to loopback keeps the socket off other
    // interfaces. use closes the server socket afterwards.
    ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).use { server ->
      val endpoint = o(server)
      val client = LogHolder()
      // Connecting before the job accepts works, because the pending connection waits in the
      // server's backlog.
      SocketConnectLambda(client, endpoint.address).connect(this)
      try {
        TracedConnectionJob(lifetime, TransportType.SOCKET, project.basePath!!, ClientConnectionHandler(project), false, endpoint).run()
      }
      finally {
        // Runs whether the job succeeds or throws, so neither the lifetime nor the client socket
        // outlives the command.
        lifetime.terminate()
        client.channel?.close()
      }
    }
  }
}

/** Starts a client's project session over each connection that the host accepts. */
internal class ClientConnectionHandler(private val project: Project) : ConnectionHandler, SessionHost, RemoteClientSessionListener {
  /**
   * Keyed by session id. Entries are added only after a connection is accepted and are removed by
   * connectionTerminated.
   */
  private val appSessions = ConcurrentHashMap<String, RemoteAppSessionImpl>()

  override suspend fun handleConnection(lifetime: Lifetime, connection: v, scheduler: EdtScheduler, useEdt: Boolean) = coroutineScope {
    val wire = ConnectionLambda(connection).awaitConnection(this)
    val context = SessionContext(UUID.randomUUID().toString(), project.basePath!!)
    val protocolConnection = ProtocolConnection(this@ClientConnectionHandler, context, true)
    // A connection that is not accepted is closed, and no app session is created for it.
    if (protocolConnection.connect(wire, context).await() != c.ACCEPTED) {
      protocolConnection.close()
      return@coroutineScope
    }
    val appSession = RemoteAppSessionImpl(Protocol(), isController = false).also { appSessions[context.sessionId] = it }
    // The session lifetime is nested, so ending the connection's lifetime also ends the session.
    val sessionLifetime = lifetime.createNested()
    ClientSessionStarter(appSession, PerClientProtocolExtListenerManager(), RemoteProjectSessionImpl(appSession, project), Solution(),
                         this@ClientConnectionHandler, sessionLifetime).start(this)
  }

  override fun connectionTerminated(connection: ProtocolConnection) {
    // A connection with no recorded session, such as one that was never accepted or was already
    // removed, is ignored.
    val appSession = appSessions.remove(connection.sessionId) ?: return
    appSession.isDisposed = true
    ClientSessionsManager.removeAppSession(appSession)
  }

  /** A headless host has no one to ask: a client that needs confirmation is declined, any other accepted. */
  override fun askForConfirmationIfNeeded(sessionId: String, context: SessionContext, wire: j, state: CompletableFuture<ConfirmationState>) {
    // A null at any step of the chain counts as not true, so such a client is accepted.
    state.complete(if (wire.t()?.t()?.t() == true) ConfirmationState.DECLINED else ConfirmationState.ACCEPTED)
  }

  override fun sessionStarted(session: RemoteProjectSessionImpl) {
    ClientSessionsManager.addAppSession(session.appSession)
  }

  override fun projectReady(session: RemoteProjectSessionImpl, solution: Solution) {
    session.appSession.projectSessions.add(session)
  }

  override fun sessionEnded(session: RemoteProjectSessionImpl) {
    session.isDisposed = true
  }
}
