package com.intellij.platform.split.connection.network.turn.message.request

import com.intellij.openapi.diagnostic.Logger
import org.ice4j.message.Message

/** Builds a STUN/TURN request with [factory], logging which one it built. */
internal object TurnRequestCreator {
  private val logger: Logger = Logger.getInstance(TurnRequestCreator::class.java)

  fun create(name: String, factory: () -> Message): Message {
    val request = factory()
    logger.debug("created $name request")
    return request
  }
}
