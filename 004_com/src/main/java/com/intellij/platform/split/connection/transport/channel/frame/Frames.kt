package com.intellij.platform.split.connection.transport.channel.frame

import java.nio.ByteBuffer

/** A frame on a connection's channel: one type byte, then the frame's body. */
sealed class ConnectionChannel(private val type: Byte) {
  protected open fun body(): ByteArray = ByteArray(0)

  fun toByteBuffer(): ByteBuffer {
    val body = body()
    return ByteBuffer.allocate(1 + body.size).put(type).put(body).flip()
  }
}

/** Keeps an idle connection alive; it carries nothing. */
object Heartbeat : ConnectionChannel(0) {
  override fun toString(): String = "Heartbeat"
}

/** A message's bytes. */
class Message2(val payload: ByteArray) : ConnectionChannel(1) {
  override fun body(): ByteArray = payload

  override fun toString(): String = "Message2(${payload.size} bytes)"
}

object FrameParser {
  fun parse(buffer: ByteBuffer): ConnectionChannel = when (val type = buffer.get()) {
    0.toByte() -> Heartbeat
    1.toByte() -> Message2(ByteArray(buffer.remaining()).also { buffer.get(it) })
    else -> throw IllegalStateException("unknown frame type $type")
  }
}

/** A frame of another kind than the one awaited. */
class ReceiveException(expected: Class<*>, frame: ConnectionChannel) : Exception("expected ${expected.simpleName}, received $frame")
