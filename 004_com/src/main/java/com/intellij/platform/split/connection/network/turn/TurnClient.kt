package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.TransactionID
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.atomic.AtomicBoolean
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/** The client side of a TURN relay: its allocation, the peers it may reach and its channels, as the server's answers give them. */
internal class TurnClient(val socket: TurnSocket = TurnSocket()) {
  /** An allocation on the server; it is refreshed a minute before it expires and its lifetime ends when it is deleted. */
  class Allocation(val relayedAddress: TransportAddress, @Volatile var expiresAtMillis: Long) {
    val lifetime: LifetimeDefinition = LifetimeDefinition()

    val isRefreshRequired: Boolean
      get() = System.currentTimeMillis() > expiresAtMillis - REFRESH_MARGIN_MILLIS
  }

  /** A channel bound to [peerAddress]; a binding lasts [CHANNEL_LIFETIME_MILLIS]. */
  class ChannelInfo(val channelNumber: Char, val peerAddress: InetSocketAddress) {
    val state: AtomicReference<ChannelState> = AtomicReference(ChannelState.NEW)

    @Volatile
    var expiresAtMillis: Long = 0
      private set

    val isRefreshRequired: Boolean
      get() = System.currentTimeMillis() > expiresAtMillis - REFRESH_MARGIN_MILLIS

    fun updateChannelLifetimeFromNow() {
      expiresAtMillis = System.currentTimeMillis() + CHANNEL_LIFETIME_MILLIS
    }
  }

  @Volatile
  var activeAllocationOrNull: Allocation? = null
    private set

  val isKeepAliveThreadRunning: AtomicBoolean = AtomicBoolean(false)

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
    socket.peersByChannel.getOrPut(channelNumber) { ChannelInfo(channelNumber, peerAddress) }

  /** Asks the server to extend the allocation; an answer with lifetime 0 means it was deleted. */
  suspend fun refreshAllocation() {
    val allocation = activeAllocationOrNull ?: return
    val answer = socket.request(MessageFactory.createRefreshRequest(ALLOCATION_LIFETIME_SECONDS))
    val lifetime = (answer.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: 0
    allocation.expiresAtMillis = System.currentTimeMillis() + lifetime * 1000L
    if (lifetime == 0) allocation.lifetime.terminate()
  }

  /** Binds [channelNumber] to [peerAddress] on the server (or renews the binding). */
  suspend fun channelBind(channelNumber: Char, peerAddress: TransportAddress) {
    val request = MessageFactory.createChannelBindRequest(channelNumber, peerAddress, TransactionID.createNewTransactionID().bytes)
    ChannelBindRequest(this, channelNumber, peerAddress)(socket.request(request))
  }

  /** A permission lasts [PERMISSION_LIFETIME_MILLIS] from the server's answer. */
  fun updatePeerPermissions(peerAddress: TransportAddress) {
    permissions[peerAddress] = System.currentTimeMillis() + PERMISSION_LIFETIME_MILLIS
  }

  companion object {
    // RFC 8656: a permission lasts 300 s, a channel binding 600 s.
    const val PERMISSION_LIFETIME_MILLIS: Long = 300_000
    const val CHANNEL_LIFETIME_MILLIS: Long = 600_000
    const val REFRESH_MARGIN_MILLIS: Long = 60_000
    const val ALLOCATION_LIFETIME_SECONDS: Int = 600

    val logger: Logger = Logger.getInstance(TurnClient::class.java)
  }
}

/** An error answer or a malformed answer of the TURN server. */
internal class TurnError(message: String) : Exception(message)
