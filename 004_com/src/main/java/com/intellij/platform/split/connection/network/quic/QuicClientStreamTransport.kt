/*
 * Runs the client side of one QUIC connection through the native quiche library over a shared
 * datagram socket, and exposes it as queues of byte arrays. Socket callbacks put the peer's
 * packets into socketReceivedDatagrams and add a token to wakeupQueue. A dedicated daemon thread
 * is the only code that drives the native connection: it feeds input, handles timers, updates the
 * connection-state property, moves stream data into receivedQueue, writes toSendQueue onto stream
 * 4 and flushes outgoing packets. The constructor registers the callbacks, creates the connection
 * and starts the thread; ending the lifetime joins the thread. Every fixed text comes from a
 * string table in the companion that is decoded on first use.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.quic.QuicheCommon.assertQuicheError
import com.intellij.platform.split.connection.network.quic.QuicheCommon.getQuicheErrorName
import com.intellij.platform.split.connection.network.quic.QuicheCommon.isQuicheErrDone
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toBoolean
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toByte
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.intellij.platform.split.connection.property.CancelledState
import com.intellij.platform.split.connection.property.CompletedState
import com.intellij.platform.split.connection.property.DefaultConnectionState
import com.intellij.platform.split.connection.property.FailedState
import com.intellij.platform.split.connection.socket.describeChange
import com.intellij.platform.split.connection.property.SyncProperty
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * lifetime scopes the socket callbacks, the state logging and the worker thread. hostName and
 * idleTimeout are used only when the native connection is created.
 */
class QuicClientStreamTransport(
  private val lifetime: Lifetime,
  private val localSocket: IDatagramSocketWrapper,
  private val peer: InetSocketAddress,
  private val hostName: String,
  private val idleTimeout: Duration
) : QuicStreamTransport() {
  /**
   * Every log line starts with this prefix; it ends with the peer address so that logs from
   * several transports can be told apart.
   */
  private val name: String = decryptString(-1033652286, -1033646682, 108384533358757L.toInt()) + peer
  override fun getName(): String = name

  /**
   * The worker thread changes this state. It becomes CompletedState once the handshake finishes.
   * It becomes CancelledState when the connection closes after the handshake, when the peer
   * finishes its stream, or when the lifetime ends. It becomes FailedState when the connection
   * closes before the handshake or when the loop throws.
   */
  private val myConnectionState = SyncProperty()
  /**
   * This holds the native connection handle. It is assigned in init after the socket callbacks are
   * registered, and it is freed only in the finally block of quicThread.
   */
  private val connection: PointerByReference

  /**
   * Carries raw datagrams from the socket callback thread to the worker thread. The queue is
   * unbounded, and each entry comes with its own wakeup token.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()
  /**
   * Each entry is one chunk that a single quiche_conn_stream_recv call returned; it is not a whole
   * message.
   */
  private val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  override fun getReceivedQueue(): BlockingDeque<ByteArray> {
    return receivedQueue
  }

  /**
   * Callers add data to the back. Data that could not be sent goes back to the front through
   * addToSendQueue, so byte order is kept.
   */
  private val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  override fun getToSendQueue(): BlockingDeque<ByteArray> {
    return toSendQueue
  }

  /**
   * Only the presence of a token matters; the true values are never read. The worker takes one
   * token per pass, so tokens that pile up cause extra passes.
   */
  private val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque()
  override fun getWakeupQueue(): BlockingDeque<Boolean> {
    return wakeupQueue
  }

  override fun getConnected(): SyncProperty {
    return myConnectionState
  }

  /**
   * Both addresses are converted once and reused for every receive. The !! throws if the socket
   * has no local address.
   */
  private val localSockAddress: SockAddrI = getQuicheSockAddr(localSocket.localAddress!!)
  private val peerSockAddr: SockAddrI = getQuicheSockAddr(peer)

  init {
    myConnectionState.adviseWithPrev(lifetime) { prev, new ->
      logger.info(describeChange(prev.asNullable, new))
    }

    // Only datagrams from the peer are handled. The datagram is queued before the wakeup token is
    // added, so a woken thread finds it.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) {
      val seed = 21726266445834L.toInt()
      if (logger.isTraceEnabled) logger.trace(name + decryptString(1973112670, 1973114499, seed) + peer.printToString() +
                                              decryptString(1973112671, -1973098796, seed) + it.size)
      socketReceivedDatagrams.add(peer to it)
      wakeupQueue.add(true)
    }

    // Datagrams from any other address are only traced and then dropped.
    localSocket.adviseOnRemainingPackets(lifetime) { fromNonAdvisedAddress, it ->
      val seed = 136873894395626L.toInt()
      if (logger.isTraceEnabled) logger.trace(name + decryptString(-1876614734, 1876603942, seed) + fromNonAdvisedAddress.printToString() +
                                              decryptString(-1876614721, 1876592692, seed) + it.size)
    }

    // A token is added up front so the first pass runs at once and sends the initial handshake
    // packets, rather than waiting out a timeout.
    wakeupQueue.add(true)
    // Datagrams that arrive before this point are only queued, because the thread that reads them
    // has not started yet.
    connection = quicConnection()
    if (logger.isTraceEnabled) logger.trace(name + decryptString(-1033652287, -1033666409, 108384533358757L.toInt()))

    // This is a daemon thread at priority 10, the JVM maximum.
    val quicThread = thread(name = decryptString(-1033652288, 1033640663, 108384533358757L.toInt()) + peer, isDaemon = true, priority = 10) {
      quicThread()
    }

    // The loop checks lifetime.isNotAlive after each wait, so the thread notices termination
    // within one timeout. The thread is joined before trySetValue, so any state the thread sets
    // before it exits comes first.
    lifetime.onTermination {
      val seed = 32611542507091L.toInt()
      if (logger.isTraceEnabled) logger.trace(name + decryptString(144146698, 144146795, seed))
      ThreadUtil.gracefullyJoinThread(quicThread)
      myConnectionState.trySetValue(CancelledState)
    }
  }

  /**
   * Builds a quiche client connection. It uses a random 16-byte source connection ID, a config
   * with the idle timeout, and two application protocol names. Both socket addresses are passed so
   * that quiche knows the path.
   */
  private fun quicConnection(): PointerByReference {
    val seed = 85427682736250L.toInt()
    val scid = Random.nextBytes(16)

    val config = QuicheConfig()
    config.setCommonSensibleOptions(idleTimeout)

    config.setSupportedProtocols(arrayOf(decryptString(-783194352, 783188305, seed), decryptString(-783194351, 783191731, seed)))

    return Quiche.library.quiche_connect(
      hostName, scid, NativeSize(scid.size.toLong()), localSockAddress.getQuicheSockAddr(), localSockAddress.getNativeSize(),
      peerSockAddr.getQuicheSockAddr(), peerSockAddr.getNativeSize(), config.pointer
    )
  }

  /**
   * Each pass waits for a wakeup or the quiche timer, feeds at most one datagram, runs the timeout
   * handler, updates the state, reads the streams, queues outgoing stream data and then flushes
   * every pending packet. Any Throwable ends the loop with FailedState. The native connection is
   * freed on every exit path.
   */
  private fun quicThread() {
    val seed = 73837401338428L.toInt()
    // This 512-byte native block backs the quiche_send_info struct and is reused on every send
    // call.
    val reusableBuffer = Memory(512)
    // the normal and the failed exit log different messages
    var finishedNormally = false
    try {
      // One 64 KiB buffer serves both stream reads and outgoing packets. Sharing it works because
      // each read is copied out before the send loop writes over buf.
      val buf = ByteBuffer.allocate(65_536)
      // quiche writes the stream's fin flag into this one byte.
      val singleByteBuffer = ByteBuffer.allocate(1)
      logger.info(name + decryptString(1676438869, -1676418158, seed))
      while (SyncProperty.readSynchronously(myConnectionState)) {
        if (logger.isTraceEnabled) logger.trace(name + decryptString(1676438866, 1676436182, seed) +
                                                Quiche.library.quiche_conn_timeout_as_millis(connection) +
                                                decryptString(1676438867, 1676416623, seed))

        // quiche reports this timer as an unsigned value. A value that reads as negative in a
        // signed Long, such as all bits set reading as -1, is replaced by a one-second wait,
        // 1,000,000,000 ns.
        val baseTimeout = Quiche.library.quiche_conn_timeout_as_nanos(connection)
        val timeout = if (baseTimeout < 0) 1_000_000_000L else baseTimeout

        // The result is ignored. A token or an expired timeout both start a pass, and an interrupt
        // here goes to the InterruptedException handler.
        wakeupQueue.poll(timeout, TimeUnit.NANOSECONDS)
        if (lifetime.isNotAlive || !SyncProperty.readSynchronously(myConnectionState)) {
          logger.info(name + decryptString(1676438864, -1676431306, seed) + myConnectionState.value +
                      decryptString(1676438865, 1676429655, seed) + lifetime.isAlive)
          break
        }
        // Only one datagram is taken per pass. Each datagram added its own token, so the rest are
        // handled on later passes.
        val singleIncomingPacket = socketReceivedDatagrams.poll()

        if (singleIncomingPacket != null) {
          if (logger.isTraceEnabled) logger.trace(name + decryptString(1676438862, 1676418906, seed) + singleIncomingPacket.first.printToString() +
                                                  decryptString(1676438863, 1676415276, seed) + singleIncomingPacket.second.size.toNativeSize())
          val local = localSockAddress.getQuicheSockAddr()
          val localLen = localSockAddress.size()
          val remote = peerSockAddr.getQuicheSockAddr()
          val remoteLen = peerSockAddr.size()
          // The peer is the source and the local socket is the destination, because this packet
          // was received.
          val recvInfo = quiche_recv_info(remote, remoteLen, local, localLen)

          val recvResult = Quiche.library.quiche_conn_recv(connection,
                                                           ByteBuffer.wrap(singleIncomingPacket.second),
                                                           singleIncomingPacket.second.size.toNativeSize(),
                                                           recvInfo)
          // If assertQuicheError throws, the exception reaches the Throwable handler, which sets
          // FailedState and frees the connection.
          assertQuicheError(decryptString(1676438860, 1676416118, seed), recvResult.toLong())
        }

        // This runs on every pass, whether the wait ended by timeout or by a wakeup.
        Quiche.library.quiche_conn_on_timeout(connection)

        // The state moves forward only from DefaultConnectionState, so this step never overwrites
        // a final state.
        if (myConnectionState.value == DefaultConnectionState) {
          val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
          if (logger.isTraceEnabled) logger.trace(name + decryptString(1676438861, 1676423915, seed) + established)
          if (established) myConnectionState.set(CompletedState)
        }
        val closed = Quiche.library.quiche_conn_is_closed(connection).toBoolean()

        // A close after the handshake counts as a cancel. A close before the handshake counts as a
        // timeout failure. In any other state the loop goes on, and its condition decides whether
        // it stops.
        if (closed) {
          val state = myConnectionState.value
          if (state == CompletedState) {
            myConnectionState.set(CancelledState)
            break
          }
          else if (state == DefaultConnectionState) {
            myConnectionState.set(FailedState(QuicTimeoutException(decryptString(1676438858, -1676416949, seed))))
            break
          }
        }

        // Streams are read only while SyncProperty.isPresent reports true for the state.
        if (SyncProperty.isPresent(myConnectionState)) {
          // The finally block frees the iterator even when an assert throws partway through.
          val iterator = Quiche.library.quiche_conn_readable(connection)
          try {
            while (true) {
              val out = LongByReference()
              val s = Quiche.library.quiche_stream_iter_next(iterator, out).toBoolean()
              if (!s) break

              val streamId = out.value

              // This reads at most 65,536 bytes per stream per pass; data beyond that is left for
              // later passes. For example, a result of 1200 copies the first 1200 bytes of buf.
              val recvStreamResult =
                Quiche.library.quiche_conn_stream_recv(connection,
                                                       streamId,
                                                       buf,
                                                       buf.capacity().toNativeSize(),
                                                       singleByteBuffer).toLong()
              assertQuicheError(decryptString(1676438859, -1676426785, seed), recvStreamResult)
              if (logger.isTraceEnabled) logger.trace(name + decryptString(1676438856, 1676428094, seed) + streamId + " " + recvStreamResult +
                                                      decryptString(1676438857, 1676420984, seed))

              // The data is copied because buf is reused for outgoing packets later in this same
              // pass.
              receivedQueue.add(buf.array().copyOf(recvStreamResult.toInt()))
              val done = singleByteBuffer.get(0).toBoolean()
              // When the peer has finished the stream, the connection is closed as an application
              // close with error code 0 and no reason. The loop then stops reading, but the pass
              // still reaches the send loop, which flushes the close frames.
              if (done) {
                logger.info(name + decryptString(1676438854, 1676415884, seed))
                val closeResult = Quiche.library.quiche_conn_close(connection, true.toByte(), 0, Pointer.NULL, 0.toNativeSize())
                if (closeResult < 0) {
                  logger.warn(decryptString(1676438855, 1676426169, seed) + getQuicheErrorName(closeResult))
                }
                myConnectionState.set(CancelledState)
                break
              }
            }
          }
          finally {
            Quiche.library.quiche_stream_iter_free(iterator)
          }
        }

        val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
        val inEarlyData = Quiche.library.quiche_conn_is_in_early_data(connection).toBoolean()
        if (logger.isTraceEnabled) logger.trace(name + decryptString(1676438852, -1676420774, seed) + established +
                                                decryptString(1676438853, 1676416498, seed) + inEarlyData)
        // Stream data is queued only once the handshake has finished or while early data is
        // allowed; until then it waits in toSendQueue.
        if (established || inEarlyData) {
          while (true) {
            val part = toSendQueue.poll() ?: break
            // All outgoing data uses stream id 4. Under QUIC stream numbering, an id whose low two
            // bits are 00 is a client-initiated bidirectional stream.
            val streamId = 4L
            val written =
              Quiche.library.quiche_conn_stream_send(connection, streamId, part, part.size.toNativeSize(),
                                                     false.toByte()).toLong()
            // Done means the stream has no send capacity right now. The part goes back to the
            // front, and its wakeup token causes a retry on a later pass.
            if (isQuicheErrDone(written)) {
              if (logger.isTraceEnabled) logger.trace(decryptString(1676438850, 1676423877, seed) + part.size)
              // try later
              addToSendQueue(part)
              break
            }
            assertQuicheError(decryptString(1676438851, 1676426159, seed), written)
            if (written > part.size) {
              throw IOException(decryptString(1676438848, 1676419270, seed) + written +
                                decryptString(1676438849, -1676434332, seed) + part.size)
            }

            // Only the unsent tail goes back to the front. For example, if 600 of a 1000-byte part
            // are written, bytes 600 to 999 are queued again. With a nonzero write, the next poll
            // takes that tail at once; a zero write ends queuing for this pass.
            if (written < part.size) {
              if (logger.isTraceEnabled) logger.trace(name + decryptString(1676438910, -1676419340, seed) + written +
                                                      decryptString(1676438911, -1676433254, seed) + part.size)
              // try to write only not written part later
              addToSendQueue(part.copyOfRange(written.toInt(), part.size))
              if (written == 0L) break
            }
          }
        }

        val dest = buf

        // Each call yields at most one packet, and the loop repeats until quiche reports Done.
        // This flushes everything queued above, including close frames.
        while (true) {
          // rewind resets the position to 0 before each packet is written.
          dest.rewind()
          if (logger.isTraceEnabled) logger.trace(name + decryptString(1676438908, -1676422032, seed) + dest.capacity() +
                                                  decryptString(1676438909, -1676426895, seed) + dest.printToString())
          // The contents of the struct are never read back; every packet goes to peer.
          val sendInfo = quiche_send_info(reusableBuffer)
          val writtenGeneral =
            Quiche.library.quiche_conn_send(connection, dest, dest.capacity().toNativeSize(), sendInfo).toLong()
          if (logger.isTraceEnabled) logger.trace(
            name + decryptString(1676438906, 1676433910, seed) + writtenGeneral + decryptString(1676438907, 1676442264, seed))

          if (isQuicheErrDone(writtenGeneral)) {
            break
          }

          assertQuicheError(decryptString(1676438904, 1676420796, seed), writtenGeneral)

          if (logger.isTraceEnabled) logger.trace(name + decryptString(1676438905, -1676412425, seed) + writtenGeneral +
                                                  decryptString(1676438902, -1676424450, seed))

          try {
            if (logger.isTraceEnabled) logger.trace(name + decryptString(1676438903, -1676435889, seed) + writtenGeneral +
                                                    decryptString(1676438900, -1676416560, seed) + localSocket.localAddress.printToString() +
                                                    decryptString(1676438901, -1676432541, seed) + peer.printToString())
            // Only the bytes quiche wrote are sent. For example, a result of 1252 sends the first
            // 1252 bytes of buf.
            val finalPacket = dest.array().copyOf(writtenGeneral.toInt())
            localSocket.send(finalPacket, peer)
          }
          catch (e: IOException) {
            logger.warn(name + decryptString(1676438896, 1676416153, seed) + e.message, e)
          }
        }
      }
      // This is reached only when the loop ends by a break or by its condition.
      finishedNormally = true
    }
    catch (e: InterruptedException) {
      logger.info(name + decryptString(1676438894, -1676435319, seed))
    }
    catch (e: Throwable) {
      logger.warn(name + decryptString(1676438892, 1676442948, seed) + e.message, e)
      myConnectionState.set(FailedState(e))
    }
    finally {
      // The native connection is freed here and nowhere else, after the loop has stopped using it.
      Quiche.library.quiche_conn_free(connection)
      reusableBuffer.clear()
      logger.info(if (finishedNormally) name + decryptString(1676438897, -1676417748, seed)
                  else name + decryptString(1676438895, 1676440412, seed))
    }
  }

  /**
   * The data goes to the front so it is sent before newer data. The token makes sure another pass
   * runs soon.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }


  private companion object {
    /**
     * This holds the encoded entries, filled once by the init block. The cache below has the same
     * 60 slots.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Builds the encoded string table from its packed segments.
    init {
      val strings = arrayOfNulls<String>(60)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var segmentLength = 8
      var position = -1
      var blobKey = 81
      var inSecondBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var j = 0
        do {
          val mask = when (j % 7) {
            0 -> 32
            1 -> 18
            2 -> 117
            3 -> 121
            4 -> 100
            5 -> 64
            else -> 111
          }
          // Each char is XORed with blobKey XOR a mask that repeats every 7 positions; for
          // example, j = 8 uses the mask for 8 % 7 = 1.
          chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < blobLength) {
          // Segments are length-prefixed: the char just after a segment gives the length of the
          // next one.
          segmentLength = blob[position].code
          continue
        }
        // The loop stops after the second blob; the first blob's end switches the loop to the
        // second blob with a new key and first length.
        if (inSecondBlob) break
        blob = ""
        blobLength = blob.length
        segmentLength = 33
        position = -1
        blobKey = 107
        inSecondBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(60)
    }

    // Decodes an entry of the string table on first use and caches it.
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is the low 16 bits of index XOR seed XOR a fixed constant, so callers pass values
      // that already include their own seed.
      val slot = (index xor seed xor 0xffff9f62.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first char selects an offset from this fixed table, and the
        // offset feeds both running keys.
        val offset = when (chars[0].code and 0xff) {
          0 -> 251
          1 -> 194
          2 -> 176
          3 -> 163
          4 -> 23
          5 -> 120
          6 -> 189
          7 -> 183
          8 -> 137
          9 -> 139
          10 -> 95
          11 -> 59
          12 -> 239
          13 -> 87
          14 -> 168
          15 -> 62
          16 -> 240
          17 -> 157
          18 -> 74
          19 -> 99
          20 -> 218
          21 -> 84
          22 -> 191
          23 -> 66
          24 -> 40
          25 -> 65
          26 -> 237
          27 -> 235
          28 -> 212
          29 -> 133
          30 -> 14
          31 -> 97
          32 -> 160
          33 -> 131
          34 -> 110
          35 -> 134
          36 -> 17
          37 -> 119
          38 -> 165
          39 -> 208
          40 -> 79
          41 -> 45
          42 -> 159
          43 -> 201
          44 -> 151
          45 -> 13
          46 -> 193
          47 -> 219
          48 -> 25
          49 -> 27
          50 -> 106
          51 -> 9
          52 -> 42
          53 -> 83
          54 -> 49
          55 -> 72
          56 -> 94
          57 -> 118
          58 -> 75
          59 -> 153
          60 -> 245
          61 -> 178
          62 -> 90
          63 -> 41
          64 -> 98
          65 -> 64
          66 -> 228
          67 -> 167
          68 -> 20
          69 -> 77
          70 -> 73
          71 -> 6
          72 -> 111
          73 -> 161
          74 -> 234
          75 -> 255
          76 -> 7
          77 -> 2
          78 -> 35
          79 -> 31
          80 -> 223
          81 -> 0
          82 -> 113
          83 -> 61
          84 -> 150
          85 -> 3
          86 -> 123
          87 -> 138
          88 -> 187
          89 -> 33
          90 -> 224
          91 -> 60
          92 -> 122
          93 -> 148
          94 -> 92
          95 -> 115
          96 -> 252
          97 -> 188
          98 -> 29
          99 -> 162
          100 -> 116
          101 -> 107
          102 -> 103
          103 -> 52
          104 -> 19
          105 -> 202
          106 -> 233
          107 -> 174
          108 -> 128
          109 -> 22
          110 -> 15
          111 -> 67
          112 -> 197
          113 -> 185
          114 -> 1
          115 -> 140
          116 -> 158
          117 -> 222
          118 -> 220
          119 -> 28
          120 -> 47
          121 -> 169
          122 -> 63
          123 -> 4
          124 -> 166
          125 -> 82
          126 -> 203
          127 -> 105
          128 -> 21
          129 -> 81
          130 -> 104
          131 -> 175
          132 -> 171
          133 -> 179
          134 -> 96
          135 -> 53
          136 -> 34
          137 -> 26
          138 -> 145
          139 -> 55
          140 -> 180
          141 -> 216
          142 -> 69
          143 -> 93
          144 -> 136
          145 -> 156
          146 -> 190
          147 -> 242
          148 -> 250
          149 -> 56
          150 -> 211
          151 -> 51
          152 -> 207
          153 -> 54
          154 -> 170
          155 -> 146
          156 -> 70
          157 -> 244
          158 -> 229
          159 -> 253
          160 -> 101
          161 -> 24
          162 -> 198
          163 -> 39
          164 -> 205
          165 -> 147
          166 -> 5
          167 -> 108
          168 -> 38
          169 -> 85
          170 -> 196
          171 -> 210
          172 -> 141
          173 -> 130
          174 -> 213
          175 -> 121
          176 -> 155
          177 -> 236
          178 -> 209
          179 -> 225
          180 -> 43
          181 -> 91
          182 -> 114
          183 -> 173
          184 -> 221
          185 -> 152
          186 -> 46
          187 -> 78
          188 -> 184
          189 -> 249
          190 -> 181
          191 -> 127
          192 -> 12
          193 -> 247
          194 -> 8
          195 -> 125
          196 -> 80
          197 -> 231
          198 -> 124
          199 -> 149
          200 -> 44
          201 -> 16
          202 -> 206
          203 -> 248
          204 -> 214
          205 -> 164
          206 -> 182
          207 -> 18
          208 -> 241
          209 -> 48
          210 -> 71
          211 -> 68
          212 -> 186
          213 -> 215
          214 -> 195
          215 -> 200
          216 -> 243
          217 -> 117
          218 -> 144
          219 -> 88
          220 -> 126
          221 -> 154
          222 -> 238
          223 -> 135
          224 -> 226
          225 -> 204
          226 -> 132
          227 -> 100
          228 -> 217
          229 -> 86
          230 -> 129
          231 -> 37
          232 -> 50
          233 -> 76
          234 -> 142
          235 -> 109
          236 -> 10
          237 -> 89
          238 -> 172
          239 -> 254
          240 -> 102
          241 -> 57
          242 -> 230
          243 -> 58
          244 -> 112
          245 -> 246
          246 -> 232
          247 -> 32
          248 -> 30
          249 -> 192
          250 -> 11
          251 -> 199
          252 -> 143
          253 -> 177
          254 -> 36
          else -> 227
        }
        // evenKey comes from the low byte of key XOR seed, and oddKey from the second byte. Each
        // has the offset subtracted and is wrapped into 0..255; for example, a byte of 10 with
        // offset 30 gives -20, which becomes 236.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Chars at even and odd indices use separate running keys. After each char, its key is
        // rotated right by 3 within 8 bits and mixed with the decoded char; for example, a key of
        // 0x01 rotates to 0x20. Each result therefore depends on the chars before it.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}

/**
 * This single logger is shared by every instance, and each instance tells itself apart through its
 * name prefix.
 */
private val logger: Logger = Logger.getInstance(QuicClientStreamTransport::class.java)
