package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.message.MessageFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Runs against coturn (Debian's package, installed by .ci/run) started here on loopback without credentials. */
class TurnRelayTest {
  private val loopback = InetAddress.getByName("127.0.0.1")

  @Test
  fun `a loopback TURN server allocates a relay, extends it and binds a channel to a peer`() {
    // Binding port 0 and closing the socket again yields a free UDP port number to hand to the
    // server.
    val port = DatagramSocket(0, loopback).use { it.localPort }
    val server = ProcessBuilder("turnserver", "-n", "--no-auth", "--no-cli", "--no-tls", "--no-dtls", "--allow-loopback-peers",
                                "--listening-ip=127.0.0.1", "--relay-ip=127.0.0.1", "--listening-port=$port", "--log-file=stdout")
      .redirectErrorStream(true).start()
    val lifetime = LifetimeDefinition()
    try {
      val started = CountDownLatch(1)
      // The reader keeps consuming output after the readiness line has counted the latch down, so
      // the server's output pipe is drained for the whole test.
      thread(isDaemon = true) { server.inputReader().forEachLine { if ("Total General servers" in it) started.countDown() } }
      // The test fails if the server has not logged its readiness line within 10 seconds.
      assertTrue(started.await(10, TimeUnit.SECONDS))
      val client = TurnClient()
      client.socket.connect(lifetime, LoopbackSocket(lifetime), InetSocketAddress(loopback, port))
      runBlocking {
        // 17 is the IP protocol number for UDP, the relay transport being requested.
        AllocateTurnRequest(client)(client.socket.request(MessageFactory.createAllocateRequest(17, false)))
        val allocation = client.activeAllocationOrNull!!
        assertEquals(loopback, allocation.relayedAddress.address)
        client.refreshAllocation()
        // After the refresh, the expiry must lie further ahead than now plus the refresh margin.
        assertTrue(allocation.expiresAtMillis > System.currentTimeMillis() + TurnClient.REFRESH_MARGIN_MILLIS)
        val peer = TransportAddress("127.0.0.1", 5000, Transport.UDP)
        client.channelBind(0x4000.toChar(), peer)
        // The bind result is read from the socket's map of peers, keyed by channel number.
        assertEquals(ChannelState.ACTIVE, client.socket.peersByChannel[0x4000.toChar()]!!.state.get())
      }
    }
    finally {
      lifetime.terminate()
      server.destroy()
    }
  }

  /** A datagram socket on loopback that hands each packet to the handler advised for its sender. */
  private inner class LoopbackSocket(lifetime: Lifetime) : IDatagramSocketWrapper {
    private val socket = DatagramSocket(0, loopback)
    private val handlers = ConcurrentHashMap<InetSocketAddress, (ByteArray) -> Unit>()
    override val localAddress: InetSocketAddress = socket.localSocketAddress as InetSocketAddress

    init {
      lifetime.onTermination { socket.close() }
      thread(isDaemon = true) {
        // One 2048-byte packet buffer is reused for every receive. Each payload is copied out at
        // its received length before it is handed on, so a handler never sees bytes from a later
        // packet.
        val packet = DatagramPacket(ByteArray(2048), 2048)
        while (!socket.isClosed) {
          // Once the lifetime closes the socket, receive throws; runCatching absorbs that and the
          // loop ends on the isClosed check. Packets from senders with no handler are dropped.
          runCatching { socket.receive(packet) }.onSuccess {
            handlers[packet.socketAddress as InetSocketAddress]?.invoke(packet.data.copyOf(packet.length))
          }
        }
      }
    }

    override fun send(bytes: ByteArray, address: InetSocketAddress) = socket.send(DatagramPacket(bytes, bytes.size, address))

    override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
      handlers[address] = handler
    }

    /**
     * No catch-all handler is kept, so packets from addresses without a specific handler go
     * nowhere.
     */
    override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) = Unit
  }
}
