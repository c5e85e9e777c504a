// Stand-in for the session server: a small HTTP server on the loopback address that keeps sessions and their connected clients.
package com.jetbrains.sessionserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LoopbackSessionServer : AutoCloseable {
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

  /** Session id to its token. */
  private val tokens = ConcurrentHashMap<String, String>()

  /** One-time tokens not yet exchanged. */
  private val oneTimeTokens = ConcurrentHashMap.newKeySet<String>()

  /** Session id to the ids of the clients connected to it. */
  val clients = ConcurrentHashMap<String, MutableSet<String>>()

  /** Ids of clients connected through the legacy endpoint. */
  val legacyClients: MutableSet<String> = ConcurrentHashMap.newKeySet()

  val url: String get() = "http://${server.address.hostString}:${server.address.port}/"

  init {
    handle("api/session/connect") { body -> session(body)?.add(body.text("connectionClientId")) != null }
    handle("api/session/disconnect") { body -> session(body)?.remove(body.text("connectionClientId")) == true }
    handle("api/session/reconnect") { body -> session(body) != null }
    handle("api/session/request") { true }
    handle("api/session/call") { true }
    handle("api/connect") { body -> legacyClients.add(body.text("connectionClientId")); true }
    handle("api/disconnect") { body -> legacyClients.remove(body.text("connectionClientId")) }
    handle("api/token/exchange") { body -> oneTimeTokens.remove(body.text("token")) }
    server.start()
  }

  /** Opens a session and returns its id and token. */
  fun openSession(): Pair<String, String> {
    val id = UUID.randomUUID().toString()
    val token = UUID.randomUUID().toString()
    tokens[id] = token
    clients[id] = ConcurrentHashMap.newKeySet()
    return id to token
  }

  /** Issues a token that can be exchanged once. */
  fun issueOneTimeToken(): String = UUID.randomUUID().toString().also { oneTimeTokens.add(it) }

  private fun session(body: JsonObject): MutableSet<String>? =
    body.text("sessionId").takeIf { tokens[it] == body.text("sessionToken") }?.let { clients[it] }

  private fun JsonObject.text(key: String): String = getValue(key).jsonPrimitive.content

  private fun handle(path: String, accept: (JsonObject) -> Boolean) {
    server.createContext("/$path") { exchange: HttpExchange ->
      val body = Json.parseToJsonElement(String(exchange.requestBody.readAllBytes())).jsonObject
      val answer = if (accept(body)) "{}".toByteArray() else "refused".toByteArray()
      exchange.sendResponseHeaders(if (answer.size == 2) 200 else 403, answer.size.toLong())
      exchange.responseBody.use { it.write(answer) }
    }
  }

  override fun close() = server.stop(0)
}
