package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import org.ice4j.message.Message
import org.ice4j.stack.StunStack
import org.ice4j.stack.TransactionID
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.seconds

/** A TURN client's way to its server: the datagram socket and server address, the channels bound to peers, and the answers awaited by transaction. */
internal class TurnSocket {
  val peersByChannel: ConcurrentHashMap<Char, TurnClient.ChannelInfo> = ConcurrentHashMap()

  @Volatile
  private var server: Pair<IDatagramSocketWrapper, InetSocketAddress>? = null
  private val pending = ConcurrentHashMap<String, CompletableDeferred<Message>>()
  private val stunStack = StunStack()

  /** Sends requests to [serverAddress] through [socket] and takes its answers while [lifetime] lasts. */
  fun connect(lifetime: Lifetime, socket: IDatagramSocketWrapper, serverAddress: InetSocketAddress) {
    server = socket to serverAddress
    socket.adviseOnSpecificAddressPackets(lifetime, serverAddress) { bytes ->
      val answer = Message.decode(bytes, 0, bytes.size)
      pending.remove(TransactionID.toString(answer.transactionID))?.complete(answer)
    }
  }

  /** Sends [request] and returns the server's success answer; an error answer or none in time is a [TurnError]. */
  suspend fun request(request: Message): Message {
    val (socket, address) = server ?: throw TurnError("no TURN server")
    if (request.transactionID == null) request.transactionID = TransactionID.createNewTransactionID().bytes
    val key = TransactionID.toString(request.transactionID)
    val answer = CompletableDeferred<Message>().also { pending[key] = it }
    try {
      socket.send(request.encode(stunStack), address)
      val response = withTimeout(5.seconds) { answer.await() }
      if (Message.isErrorResponseType(response.messageType)) throw TurnError("error answer to request $key")
      return response
    }
    finally {
      pending.remove(key)
    }
  }
}
