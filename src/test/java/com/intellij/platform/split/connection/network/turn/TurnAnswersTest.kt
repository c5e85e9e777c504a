/*
 * Feeds hand-built STUN/TURN answers from ice4j's MessageFactory straight into the request
 * handlers of a TurnClient, with no network involved. It then checks the client state the handlers
 * leave behind. Each handler is a callable object built around the client and invoked with the
 * response message.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.message.MessageFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TurnAnswersTest {
  private val relayed = TransportAddress("127.0.0.1", 49200, Transport.UDP)
  private val peer = TransportAddress("127.0.0.1", 5000, Transport.UDP)

  @Test
  fun `an allocation answer gives the client its relayed address`() = runBlocking {
    val request = MessageFactory.createAllocateRequest()
    // A fixed 12-byte transaction ID (bytes 0 to 11) is set on the request and copied onto the
    // response, so both carry the same ID.
    request.transactionID = ByteArray(12) { it.toByte() }
    // peer is given as the mapped address and relayed as the relayed address, with a lifetime of
    // 600; only the relayed address is checked.
    val response = MessageFactory.createAllocationResponse(request, peer, relayed, 600)
    response.transactionID = request.transactionID
    val client = TurnClient()
    AllocateTurnRequest(client)(response)
    assertEquals(relayed, client.activeAllocationOrNull!!.relayedAddress)
  }

  @Test
  fun `an allocation answer without a relayed address is an error`() {
    // A channel bind response carries no relayed address, so the allocate handler must reject it
    // with TurnError.
    assertThrows<TurnError> { runBlocking { AllocateWithAuthTurnRequest(TurnClient())(MessageFactory.createChannelBindResponse()) } }
  }

  @Test
  fun `a channel bind answer activates the channel for its peer`() = runBlocking {
    val client = TurnClient()
    // 0x4000 is the lowest channel number TURN allows; valid channels run from 0x4000 to 0x7FFF.
    ChannelBindRequest(client, 0x4000.toChar(), peer)(MessageFactory.createChannelBindResponse())
    // The assertions rely on getOrPutChannelInfo returning the entry the bind handler already
    // stored rather than a fresh one.
    val info = client.getOrPutChannelInfo(0x4000.toChar(), peer)
    assertEquals(ChannelState.ACTIVE, info.state.get())
    assertEquals(true, info.expiresAtMillis > System.currentTimeMillis())
  }
}
