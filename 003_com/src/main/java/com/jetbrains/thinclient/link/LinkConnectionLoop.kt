package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection.ConnectionParams
import com.jetbrains.thinclient.connection.ModelConnectionJob
import com.jetbrains.thinclient.connection2.BaseTask
import com.jetbrains.thinclient.connection2.StatusCodeMapping
import com.jetbrains.thinclient.connection2.StatusUpdateCoroutine
import com.jetbrains.thinclient.exceptions.ConnectionProblemException
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

/**
 * Connects the client through join links until it is terminated; tells the user why a connection ended.
 */
class LinkConnectionLoop(val userName: String) {
  @Volatile
  var isTerminated: Boolean = false
    private set

  /** The status the client shows for the last connection. */
  val status: BaseTask = BaseTask()

  /** The model of the connection, bound while the client is connected. */
  val connectionModel: CodeWithMeConnectionExtModel = CodeWithMeConnectionExtModel()

  fun terminate() {
    isTerminated = true
  }

  /** Connects to the host that [url] names and acts on how the connection ended. */
  fun connect(url: URI) {
    try {
      Socket().use {
        it.connect(InetSocketAddress(url.host, url.port))
        val connection = LifetimeDefinition()
        runBlocking { ModelConnectionJob(connectionModel, ConnectionParams(connection))(this) }
        connection.terminate()
      }
      onConnectionEnded(ConnectionCode.OK, null)
    }
    catch (e: IOException) {
      onConnectionEnded(ConnectionCode.CONNECTION_PROBLEM, ConnectionProblemException(e.message ?: url.toString()))
    }
  }

  fun onConnectionEnded(code: ConnectionCode, error: Throwable?) {
    logger.info("$userName: $code")
    val branch = StatusCodeMapping.ordinalMap[code.ordinal]
    runBlocking { StatusUpdateCoroutine(status, branch, error?.message ?: code.name)(this) }
    when (branch) {
      4 -> OtherControllerConnectedAction(this).execute()
      7, 8 -> RemoteDevErrorAction(error!!, this).execute()
    }
  }

  /** Connects through each link that [events] brings, until the loop is terminated. */
  suspend fun run(events: Flow<Event>) = coroutineScope {
    events.collect(ConnectionTrackerCollector(Ref.ObjectRef(), Ref.ObjectRef(), this@LinkConnectionLoop, this))
  }

  /** Connect through [url]. */
  class NewConnection(val url: URI) : Event

  /** Drop the current connection. */
  object Disconnect : Event

  /** A running connection: the links it follows, and its job. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionInfo>, val job: Job)

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}
