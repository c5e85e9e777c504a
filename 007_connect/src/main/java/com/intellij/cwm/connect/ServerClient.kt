/*
 * Declares the calls a client makes to the session server at uri. These are reporting a client's
 * connect and disconnect with its transport, client id and optional moniker and user subject,
 * sending session requests and calls, reconnecting, and trading a one-time token for a session.
 */
package com.intellij.cwm.connect

import com.jetbrains.codeWithMe.model.CallRequest
import com.jetbrains.codeWithMe.model.CallResponse
import com.jetbrains.codeWithMe.model.ConnectionTransport
import com.jetbrains.codeWithMe.model.SessionRequest
import com.jetbrains.codeWithMe.model.SessionResponse
import com.jetbrains.codeWithMe.model.TokenExchangeResponse
import java.net.URI

/** What a client of the session server tells it and asks of it. */
interface ServerClient {
  val uri: URI

  fun connect(transport: ConnectionTransport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun disconnect(
    transport: ConnectionTransport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?
  )

  fun sendRequest(request: SessionRequest): SessionResponse

  fun sendCall(request: CallRequest): CallResponse

  fun reconnect()

  fun exchangeToken(oneTimeToken: String): TokenExchangeResponse
}
