package com.jetbrains.thinclient.link

import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection.ConnectionParams
import com.jetbrains.thinclient.connection.ModelConnectionJob
import com.jetbrains.thinclient.exceptions.ConnectionProblemException
import com.jetbrains.thinclient.session.ThinClientConnector
import java.net.URI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

/** What the link loop is asked to do: connect through a new link, or drop the current connection. */
sealed interface Event

/** Who connects, and through which link. */
class ConnectionFlowArguments(val userName: String, val url: URI)

/**
 * Runs [connector] on the links of [urlFlow], with the connection's model bound while it runs, and tells [loop]
 * when the connection fails.
 */
internal suspend fun runConnectionTracker(loop: LinkConnectionLoop, urlFlow: StateFlow<ConnectionInfo>, connector: ThinClientConnector) {
  val connection = LifetimeDefinition()
  try {
    coroutineScope { ModelConnectionJob(loop.connectionModel, ConnectionParams(connection))(this) }
    connector.connect()
    connector.connectWithUserName(urlFlow, loop.userName)
  }
  catch (e: CancellationException) {
    throw e
  }
  catch (e: Exception) {
    loop.onConnectionEnded(ConnectionCode.CONNECTION_PROBLEM, ConnectionProblemException(e.message ?: connector.label))
  }
  finally {
    connection.terminate()
  }
}
