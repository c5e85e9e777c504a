/*
 * Finds the public (mapped) address of a UDP socket by sending STUN binding requests to one or
 * more servers and reading their answers on the same socket. For each server,
 * maintainStunServerConnection starts a daemon thread that resends one pre-encoded request every
 * pingDelay while its lifetime is alive. addStunPacketsHandler subscribes to packets from that
 * server and completes the returned future with each mapped address it decodes. getStunnedAddress
 * runs this for every server under one nested lifetime, takes whichever address arrives first, and
 * terminates that lifetime on exit so all threads and subscriptions stop. Log and thread-name
 * texts come from decodeString, which decodes lazily and caches from the tables at the end.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlin.concurrent.thread
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import org.ice4j.StunException
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MappedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture

object StunConnector {
  private val logger: Logger = Logger.getInstance(javaClass)
  /**
   * One StunStack shared by every call, used here only to encode the binding request.
   */
  private val stunStack: StunStack = StunStack()

  /**
   * Keeps sending STUN binding requests to the server while [lifetime] is alive and listens to the answers.
   *
   * [socket] is the socket that will be used to send and receive packets.
   * [pingDelay] is the delay between STUN binding requests.
   *
   * Returns the [CompletableFuture] that is completed with the [InetSocketAddress] received from the STUN server.
   */
  fun maintainStunServerConnection(
    lifetime: Lifetime,
    socket: IDatagramSocketWrapper,
    stunTurnUrl: StunTurnUrl,
    pingDelay: Duration = Duration.ofSeconds(1),
  ): CompletableFuture<InetSocketAddress?> {
    // Completed from the packet callback; CompletableFuture.complete has effect only the first
    // time, so later responses leave the first address in place.
    val result = CompletableFuture<InetSocketAddress?>()
    val localAddress = socket.localAddress
    val threadName = decodeString(248830385L, -248827219L, 92664168220886L) + localAddress
    // Daemon thread so a still-running pinger does not keep the JVM alive.
    val thread = thread(isDaemon = true, name = threadName) {
      try {
        logger.info(decodeString(514695257L, -514687862L, 95679501168945L) + stunTurnUrl)
        val stunServerAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)

        // Exit before subscribing, so an already terminated lifetime leaves no handler on the
        // socket.
        if (lifetime.isNotAlive) {
          logger.debug(threadName + decodeString(514695262L, -514693095L, 95679501168945L))
          return@thread
        }

        // Subscribed before the first send so that the earliest response cannot arrive unobserved;
        // the subscription is bound to the same lifetime.
        addStunPacketsHandler(lifetime, socket, stunTurnUrl) { inetAddress -> result.complete(inetAddress) }

        // The request, which carries a CHANGE-REQUEST attribute, is built and encoded once, and
        // the same bytes are resent on every iteration.
        var bindingRequest = TurnRequestCreator.create(decodeString(514695263L, -514704725L, 95679501168945L)) {
          val request = MessageFactory.createBindingRequest()
          val changeRequest = AttributeFactory.createChangeRequestAttribute()
          request.putAttribute(changeRequest)
          request
        }
        val bindingRequestBytes = bindingRequest.encode(stunStack)

        // Thread.interrupted clears the interrupt flag as it reads it; either termination or an
        // interrupt ends the loop.
        while (lifetime.isAlive && !Thread.interrupted()) {
          if (logger.isTraceEnabled) {
            logger.trace(
              decodeString(514695260L, 514698842L, 95679501168945L) + stunTurnUrl.protocol.name +
              decodeString(514695261L, 514711386L, 95679501168945L) + socket.localAddress + decodeString(
                514695234L, -514688898L, 95679501168945L) + stunServerAddress
            )
          }
          // Send failures are only logged at debug level, so a transient network error does not
          // stop later pings.
          try {
            socket.send(bindingRequestBytes, stunServerAddress)
          }
          catch (t: Throwable) {
            logger.debug(
              decodeString(514695235L, 514701273L, 95679501168945L) + stunTurnUrl.protocol.name +
              decodeString(514695232L, 514717563L, 95679501168945L) + socket.localAddress + decodeString(
                514695233L, 514688377L, 95679501168945L) + stunServerAddress +
              decodeString(514695238L, -514719415L, 95679501168945L) + t.message, t
            )
          }
          Thread.sleep(pingDelay.toMillis())
        }
      }
      catch (e: InterruptedException) {
        if (logger.isTraceEnabled) {
          logger.trace(threadName + decodeString(514695239L, 514714401L, 95679501168945L))
        }
      }
      catch (t: Throwable) {
        logger.error(threadName + decodeString(514695236L, -514699524L, 95679501168945L) + t.message, t)
      }
    }
    // Ties the worker's shutdown to lifetime termination through ThreadUtil.gracefullyJoinThread.
    lifetime.onTermination {
      ThreadUtil.gracefullyJoinThread(thread)
    }

    // Returned immediately; it completes asynchronously or never, if no server answers.
    return result
  }

  /**
   * Sends STUN binding requests to the servers in background threads and listens to the answers.
   * Returns the first [InetSocketAddress] that was received from any of the servers,
   * or null if none was received within [timeout].
   *
   * Stops the requests in any case.
   */
  suspend fun getStunnedAddress(
    lifetime: Lifetime,
    servers: List<StunTurnUrl>,
    socket: IDatagramSocketWrapper,
    timeout: Duration = Duration.ofSeconds(4),
  ): InetSocketAddress? {
    // Shared by all servers, so the first successful response decides the result.
    val firstRespondedServerFuture = CompletableFuture<InetSocketAddress?>()

    // Wall-clock start in milliseconds, used only for the response time that is logged.
    val getStunnedAddressStartTime = System.currentTimeMillis()
    // Nested so that the finally block can stop every server thread and handler without
    // terminating the caller's lifetime.
    val serverLifetime = lifetime.createNested()
    try {
      // All servers share one socket; each handler only sees packets from its own server's
      // resolved address.
      val serverFutures = servers.map { stunServer ->
        if (logger.isDebugEnabled) logger.debug(decodeString(2009465060L, 2009474724L, 107281702605185L) + stunServer, null)
        maintainStunServerConnection(serverLifetime.lifetime, socket, stunServer).whenComplete { stunnedAddress, throwable ->
          if (logger.isTraceEnabled) {
            logger.trace(decodeString(-1915012607L, 1914995690L, 123255056460667L) + stunnedAddress)
          }
          // An exceptional completion is logged and does not complete the shared future.
          if (throwable != null) {
            logger.error(decodeString(-1915012606L, 1915006991L, 123255056460667L) + stunServer + "", throwable)
            return@whenComplete
          }
          // For example, a start at 1000 ms and a response at 1250 ms log 250.
          val responseTime = System.currentTimeMillis() - getStunnedAddressStartTime
          logger.info(
            decodeString(-1915012605L, 1915024380L, 123255056460667L) + stunnedAddress +
            decodeString(-1915012604L, -1915006780L, 123255056460667L) + stunServer +
            decodeString(-1915012603L, 1915001343L, 123255056460667L) + responseTime +
            decodeString(-1915012602L, 1915023677L, 123255056460667L)
          )
          firstRespondedServerFuture.complete(stunnedAddress)
        }
      }
      // Fires only after every server future has finished; if any failed, null is offered, which
      // has no effect when an address already won. With an empty server list allOf completes
      // normally at once, so the call simply waits for the timeout.
      CompletableFuture.allOf(*serverFutures.toTypedArray()).whenComplete { _, throwable ->
        if (throwable != null) {
          firstRespondedServerFuture.complete(null)
        }
      }

      // The kotlinx.coroutines.time withTimeout throws TimeoutCancellationException when the
      // Duration elapses, and that is turned into null.
      val result: InetSocketAddress? = try {
        withTimeout(timeout) {
          firstRespondedServerFuture.await()
        }
      }
      catch (e: TimeoutCancellationException) {
        logger.info(decodeString(2009465061L, 2009469054L, 107281702605185L) + Formats.formatDuration(timeout))
        null
      }

      // Null here means the timeout elapsed or a failed server resolved the race first.
      if (result == null) {
        logger.info(decodeString(2009465066L, -2009472527L, 107281702605185L) + servers)
      }
      return result
    }
    finally {
      // Runs on return, timeout or coroutine cancellation, stopping all pinger threads via their
      // onTermination hooks.
      serverLifetime.terminate()
    }
  }

  /**
   * Decodes every packet from the server's address as a STUN message, extracts the mapped address,
   * and passes it to handler.
   */
  private fun addStunPacketsHandler(
    lifetime: Lifetime,
    socketWrapper: IDatagramSocketWrapper,
    stunTurnUrl: StunTurnUrl,
    handler: (InetSocketAddress) -> Unit,
  ) {
    // Captured by the callback and shared across its invocations: the first mapped address is
    // logged at info, later ones only at trace.
    var loggedMappedAddress = false
    // The host is resolved again here, separately from the resolution in the pinging thread.
    socketWrapper.adviseOnSpecificAddressPackets(
      lifetime,
      InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
    ) { packetBytes ->
      var stunMessage: Message

      // A packet that fails STUN decoding is logged as a warning and dropped without calling
      // handler.
      try {
        stunMessage = Message.decode(packetBytes, 0, packetBytes.size)
      }
      catch (e: StunException) {
        logger.warn(decodeString(1857837651L, 1857825240L, 88525428755216L), e)
        return@adviseOnSpecificAddressPackets
      }

      // attribute type 0x0001 is MAPPED-ADDRESS
      val mappedAddress =
        ((stunMessage.getAttribute('\u0001') as? MappedAddressAttribute)?.address)
        ?: TurnAttributeCollector.getMappedAddress(stunMessage)
      // Copies address and port into a plain InetSocketAddress, whichever of the two lookups
      // supplied them.
      val mappedInetSocketAdress = InetSocketAddress(mappedAddress.address, mappedAddress.port)
      if (!loggedMappedAddress) {
        logger.info(
          decodeString(1857837648L, -1857841031L, 88525428755216L) +
          stunTurnUrl.protocol.name +
          decodeString(1857837655L, 1857817593L, 88525428755216L) +
          mappedInetSocketAdress
        )
      }
      else {
        if (logger.isTraceEnabled) {
          logger.trace(
            decodeString(1857837650L, -1857839129L, 88525428755216L) +
            stunTurnUrl.protocol.name +
            decodeString(1857837649L, 1857835690L, 88525428755216L) +
            mappedInetSocketAdress
          )
        }
      }
      loggedMappedAddress = true
      // Called for every decoded response, not only the first.
      handler(mappedInetSocketAdress)
    }
  }

  /**
   * Read only by decodeString, always at an index masked to one byte (0..255).
   */
  private val switchTable = intArrayOf(
    230, 244, 157, 219, 14, 26, 100, 222, 69, 212, 72, 123, 227, 90, 121, 207, 34, 255, 218, 118, 81, 96, 179, 42,
    159, 138, 151, 35, 46, 9, 202, 3, 25, 16, 249, 33, 83, 209, 115, 223, 73, 228, 232, 111, 49, 169, 177, 192,
    128, 195, 165, 235, 59, 64, 164, 181, 55, 160, 154, 229, 30, 135, 31, 171, 188, 237, 246, 48, 107, 247, 168,
    131, 80, 193, 251, 152, 130, 99, 84, 37, 178, 213, 216, 109, 94, 226, 243, 250, 204, 221, 217, 22, 36, 126,
    231, 28, 201, 32, 184, 124, 199, 11, 27, 137, 176, 50, 78, 4, 149, 215, 101, 86, 17, 187, 210, 185,
    114, 70, 45, 23, 105, 13, 146, 141, 15, 58, 197, 116, 63, 205, 79, 71, 190, 239,
    170, 214, 238, 145, 62, 245, 60, 140, 136, 254, 47, 173, 82, 248, 240, 252, 220, 24, 53, 142,
    161, 75, 1, 57, 183, 224, 139, 182, 172, 180, 41, 38, 241, 51, 66, 143, 52, 74, 233, 77,
    10, 44, 156, 113, 108, 225, 144, 8, 67, 134, 112, 158, 174, 88, 5, 194, 189, 253, 148,
    155, 20, 242, 7, 65, 166, 43, 85, 186, 18, 200, 163, 98, 39, 234, 167, 122, 153, 104,
    119, 97, 125, 132, 89, 6, 93, 236, 208, 102, 91, 56, 175, 120, 54, 127, 206, 203, 76,
    162, 110, 29, 40, 2, 191, 106, 87, 150, 21, 92, 133, 211, 196, 19, 0, 198, 95,
    129, 117, 103, 12, 61, 68, 147,
  )

  /**
   * Its seven entries are cycled by index % 7 while unpacking.
   */
  private val unpackKey = intArrayOf(121, 45, 11, 114, 11, 81, 98)

  /**
   * The second unpackStrings call starts at the count returned by the first, so its strings follow
   * the first batch in the 38 slots.
   */
  private val encodedStrings: Array<String?> = arrayOfNulls<String>(38).also {
    val count = unpackStrings("", 8, 51, it, 0)
    unpackStrings("", 9, 5, it, count)
  }
  /**
   * Parallel cache to encodedStrings, filled lazily and interned by decodeString.
   */
  private val decodedStrings = arrayOfNulls<String>(38)

  // Every chunk but the first is preceded by a char holding its length.
  private fun unpackStrings(packed: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
    // Returns the next free slot in target, which lets a second call continue where the first
    // stopped.
    var count = start
    var position = 0
    var length = firstLength
    while (true) {
      val chars = packed.substring(position, position + length).toCharArray()
      for (index in chars.indices) {
        // Each char is XORed with seed combined with the key entry for its position within the
        // chunk.
        chars[index] = (chars[index].code xor (seed xor unpackKey[index % 7])).toChar()
      }
      target[count++] = String(chars).intern()
      position += length
      if (position >= packed.length) {
        return count
      }
      length = packed[position].code
      position++
    }
  }

  /**
   * toInt keeps the low 32 bits of each argument before delegating.
   */
  private fun decodeString(l: Long, m: Long, i: Long) = decodeString(l.toInt(), m.toInt(), i.toInt())

  /**
   * The slot index comes from the first and third arguments; the second and third give the two
   * starting byte values.
   */
  private fun decodeString(i: Int, i2: Int, i3: Int): String =(0xffff and (i xor i3) xor 20835) .let {
    if (decodedStrings[it] == null) {
      val chars = encodedStrings[it]!!.toCharArray()
      // The per-string key is the table entry chosen by the low byte of the first char.
      val key: Int = switchTable[0xff and chars[0].code]
      val j: Int = 0xffff and (i2 xor i3)
      // Adding 256 keeps the value in 0..255 after subtracting the key.
      var count = (j and 0xff) - key
      if (count < 0) {
          count += 256
      }
      var count2 = (j ushr 8) - key
      if (count2 < 0) {
          count2 += 256
      }
      for (index in chars.indices) {
          val char = chars[index]
          // Even and odd positions use separate running values. After each char, that value
          // becomes an 8-bit rotate right by 3, XORed with the decoded char and masked to one
          // byte.
          if (index % 2 == 0) {
              chars[index] = (char.code xor count).toChar()
              count = (count ushr 3) or (count shl 5) xor chars[index].code and 0xff
          } else {
              chars[index] = (char.code xor count2).toChar()
              count2 = (count2 ushr 3) or (count2 shl 5) xor chars[index].code and 0xff
          }
      }
      // Decoded only on first use; later calls return the cached interned string.
      decodedStrings[it] = String(chars).intern()
    }
    decodedStrings[it]!!
  }


}
