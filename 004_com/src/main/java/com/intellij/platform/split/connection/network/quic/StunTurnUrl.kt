package com.intellij.platform.split.connection.network.quic

/** A STUN or TURN server: its transport protocol, host and port (the protocol's default port when none is given). */
data class StunTurnUrl(val protocol: Protocol, val host: String, val port: Int? = null) {
  val portNotNull: Int
    get() = port ?: protocol.defaultPort

  // RFC 8489: STUN listens on 3478, and on 5349 over TLS.
  enum class Protocol(val defaultPort: Int) { UDP(3478), TCP(3478), TLS(5349) }
}
