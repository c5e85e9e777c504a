/*
 * Keeps two concurrent maps: each client's connection by client id, and the far end's install id
 * by connection details. register fills both, so forClient and connectionInfo succeed only after
 * it. Both throw on an unknown key rather than return null.
 */
package com.jetbrains.rdserver.connections

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.session.SplitConnection
import com.intellij.platform.split.connection.session.transport.info.ConnectionDetails
import java.util.concurrent.ConcurrentHashMap

/** The host's connections: one per connected client, and what is known of each one's far end. */
class ServerConnectionManager {
  private val clients = Clients()
  private val infos = ConcurrentHashMap<ConnectionDetails, ConnectionInfo>()

  fun clients(): Clients = clients

  fun connectionInfo(details: ConnectionDetails): ConnectionInfo = infos[details] ?: error("unknown connection $details")

  /** A client's [connection] is up; its far end is the install [anonymizedInstallId]. */
  fun register(clientId: ClientId, connection: SplitConnection, anonymizedInstallId: String) {
    // Registering the same client again replaces its earlier connection.
    clients.connections[clientId] = ClientConnection(ConnectionHolder(connection))
    // A connection without details is still kept for its client but gets no info entry, so
    // connectionInfo fails for it.
    connection.details()?.let { infos[it] = ConnectionInfo(anonymizedInstallId) }
  }

  class Clients {
    internal val connections = ConcurrentHashMap<ClientId, ClientConnection>()

    fun forClient(clientId: ClientId): ClientConnection = connections[clientId] ?: error("no connection of $clientId")
  }

  class ClientConnection(private val holder: ConnectionHolder) {
    fun connectionHolder(): ConnectionHolder = holder
  }

  class ConnectionHolder(private val connection: SplitConnection) {
    fun connection(): SplitConnection = connection
  }

  class ConnectionInfo(private val anonymizedInstallId: String) {
    fun anonymizedInstallId(): String = anonymizedInstallId
  }
}
