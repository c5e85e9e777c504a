package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.property.SyncProperty
import java.util.concurrent.BlockingDeque

/** A transport over one QUIC stream: bytes to send and received bytes go through queues, and a wake-up queue stirs its worker. */
abstract class QuicStreamTransport {
  abstract fun getName(): String

  abstract fun getReceivedQueue(): BlockingDeque<ByteArray>

  abstract fun getToSendQueue(): BlockingDeque<ByteArray>

  abstract fun getWakeupQueue(): BlockingDeque<Boolean>

  abstract fun getConnected(): SyncProperty
}

/** A QUIC connection that closed before it was established. */
class QuicTimeoutException(message: String) : Exception(message)
