/*
 * Builds the requests posted to the session server. Each subclass fixes a path under the server's
 * uri and encodes one model object to JSON as the body. Session events go under api/session, while
 * the legacy connect and disconnect paths sit directly under api. The token exchange wraps its
 * token in a one-field object.
 */
package com.intellij.cwm.remote.connect.requests

import com.jetbrains.codeWithMe.model.CallRequest
import com.jetbrains.codeWithMe.model.ClientConnectedEvent
import com.jetbrains.codeWithMe.model.ClientDisconnectedEvent
import com.jetbrains.codeWithMe.model.LegacyClientConnectedEvent
import com.jetbrains.codeWithMe.model.LegacyClientDisconnectedEvent
import com.jetbrains.codeWithMe.model.ReconnectEvent
import com.jetbrains.codeWithMe.model.SessionRequest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.URI

/** A request to the session server at [uri]: posted to [path] with a JSON [body]. */
abstract class ServerRequest(val uri: URI, val path: String) {
  /**
   * The path is resolved against uri when the request is posted. If uri ends in a slash, the path
   * is appended to it; otherwise it replaces uri's last path segment.
   */
  abstract fun body(): String
}

class ConnectRequest(uri: URI, private val event: ClientConnectedEvent) : ServerRequest(uri, "api/session/connect") {
  override fun body(): String = Json.encodeToString(event)
}

class DisconnectRequest(uri: URI, private val event: ClientDisconnectedEvent) : ServerRequest(uri, "api/session/disconnect") {
  override fun body(): String = Json.encodeToString(event)
}

class LegacyConnectRequest(uri: URI, private val event: LegacyClientConnectedEvent) : ServerRequest(uri, "api/connect") {
  override fun body(): String = Json.encodeToString(event)
}

class LegacyDisconnectRequest(uri: URI, private val event: LegacyClientDisconnectedEvent) : ServerRequest(uri, "api/disconnect") {
  override fun body(): String = Json.encodeToString(event)
}

class ReconnectRequest(uri: URI, private val event: ReconnectEvent) : ServerRequest(uri, "api/session/reconnect") {
  override fun body(): String = Json.encodeToString(event)
}

class SessionApiRequest(uri: URI, private val request: SessionRequest) : ServerRequest(uri, "api/session/request") {
  override fun body(): String = Json.encodeToString(request)
}

class CallApiRequest(uri: URI, private val request: CallRequest) : ServerRequest(uri, "api/session/call") {
  override fun body(): String = Json.encodeToString(request)
}

class TokenExchangeRequest(uri: URI, private val oneTimeToken: String) : ServerRequest(uri, "api/token/exchange") {
  /**
   * Example: the token abc gives the body {"token":"abc"}.
   */
  override fun body(): String = buildJsonObject { put("token", oneTimeToken) }.toString()
}
