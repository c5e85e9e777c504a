package com.intellij.platform.split.connection.network.turn.attribute

import com.intellij.platform.split.connection.network.turn.TurnError
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.XorMappedAddressAttribute
import org.ice4j.message.Message

/** Reads attributes out of a STUN/TURN server's answers. */
internal object TurnAttributeCollector {
  /** The mapped address that an answer carries XOR-ed with its transaction id. */
  fun getMappedAddress(message: Message): TransportAddress {
    val attribute = message.getAttribute(Attribute.XOR_MAPPED_ADDRESS) as? XorMappedAddressAttribute
                    ?: throw TurnError("answer without a mapped address")
    return attribute.getAddress(message.transactionID)
  }
}
