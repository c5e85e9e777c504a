package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.message.Message
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/** The client side of a TURN relay: its allocation, the peers it may reach and its channels, as the server's answers give them. */
internal class TurnClient {
  class Allocation(val relayedAddress: TransportAddress, val expiresAtMillis: Long)

  /** A channel bound to [peerAddress]; a binding lasts [CHANNEL_LIFETIME_MILLIS]. */
  class ChannelInfo(val channelNumber: Char, val peerAddress: InetSocketAddress) {
    val state: AtomicReference<ChannelState> = AtomicReference(ChannelState.NEW)

    @Volatile
    var expiresAtMillis: Long = 0
      private set

    fun updateChannelLifetimeFromNow() {
      expiresAtMillis = System.currentTimeMillis() + CHANNEL_LIFETIME_MILLIS
    }
  }

  @Volatile
  var activeAllocationOrNull: Allocation? = null
    private set

  private val channels = ConcurrentHashMap<Char, ChannelInfo>()
  private val permissions = ConcurrentHashMap<TransportAddress, Long>()

  /** Takes the relayed address and lifetime from an allocation's success response. */
  fun activateAllocationFromSuccessResponse(message: Message) {
    val relayed = message.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as? XorRelayedAddressAttribute
                  ?: throw TurnError("allocation response without a relayed address")
    val lifetime = (message.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: 0
    activeAllocationOrNull = Allocation(relayed.getAddress(message.transactionID),
                                        System.currentTimeMillis() + lifetime * 1000L)
  }

  fun getOrPutChannelInfo(channelNumber: Char, peerAddress: InetSocketAddress): ChannelInfo =
    channels.getOrPut(channelNumber) { ChannelInfo(channelNumber, peerAddress) }

  /** A permission lasts [PERMISSION_LIFETIME_MILLIS] from the server's answer. */
  fun updatePeerPermissions(peerAddress: TransportAddress) {
    permissions[peerAddress] = System.currentTimeMillis() + PERMISSION_LIFETIME_MILLIS
  }

  companion object {
    // RFC 8656: a permission lasts 300 s, a channel binding 600 s.
    const val PERMISSION_LIFETIME_MILLIS: Long = 300_000
    const val CHANNEL_LIFETIME_MILLIS: Long = 600_000

    val logger: Logger = Logger.getInstance(TurnClient::class.java)
  }
}

/** An error answer or a malformed answer of the TURN server. */
internal class TurnError(message: String) : Exception(message)
