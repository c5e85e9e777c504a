package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

/** How a client is connected to the session (the first commit names no kind). */
@Serializable
enum class ConnectionTransport

/** A text value the session server may receive as absent. */
@Serializable
data class WrappedString(val value: String)

/** Tells the session server that a client joined the session. */
@Serializable
data class ClientConnectedEvent(
  val sessionId: String,
  val sessionToken: String,
  val transport: ConnectionTransport,
  val connectionClientId: String,
  val connectedClientMoniker: WrappedString?,
  val connectedUserSubject: WrappedString?
)

/** Tells the session server that a client left the session. */
@Serializable
data class ClientDisconnectedEvent(
  val sessionId: String,
  val sessionToken: String,
  val transport: ConnectionTransport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
  val disconnectedClientMoniker: WrappedString?,
  val disconnectedUserSubject: WrappedString?
)

/** The older form of [ClientConnectedEvent], without the session. */
@Serializable
data class LegacyClientConnectedEvent(val transport: ConnectionTransport, val connectionClientId: String)

/** The older form of [ClientDisconnectedEvent], without the session. */
@Serializable
data class LegacyClientDisconnectedEvent(
  val transport: ConnectionTransport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String
)

/** Tells the session server that the session's host connected again. */
@Serializable
data class ReconnectEvent(val sessionId: String, val sessionToken: String)

@Serializable
class SessionRequest

@Serializable
class SessionResponse

@Serializable
class CallRequest

@Serializable
class CallResponse

@Serializable
class TokenExchangeResponse
