package com.jetbrains.thinclient.session

import java.net.URI

/** A state of the client's connect flow, named by [label]; [connect] enters it. */
interface ConnectionHandler {
  val label: String

  suspend fun connect()
}

/** The client is connected to the link's host already. */
class ConnectedState(val url: URI) : ConnectionHandler {
  override val label: String get() = "connected to $url"

  override suspend fun connect() {}
}

/** The link's host cannot be reached. */
class ErrorState(val url: URI, val error: Throwable) : ConnectionHandler {
  override val label: String get() = "cannot connect to $url: ${error.message}"

  override suspend fun connect() = throw error
}

/** The host runs a build the client cannot work with. */
class VersionMismatchState(private val clientBuild: String, private val serverBuild: String) : ConnectionHandler {
  override val label: String get() = "client $clientBuild, host $serverBuild"

  fun clientBuild(): String = clientBuild

  fun serverBuild(): String = serverBuild

  override suspend fun connect() {}
}
