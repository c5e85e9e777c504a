/*
 * Runs a local SSH agent endpoint that hands agent requests to an SshAgentConnection and writes
 * its answers back. A daemon thread opens the endpoint (a Unix domain socket or a Windows named
 * pipe), accepts clients one at a time, and reads messages that each start with a 4-byte length.
 * Each message is parsed and answered by a reply built in memory. start() launches the thread and
 * suspends until the endpoint is open. Ending the lifetime closes the endpoint, and the accept
 * loop stops when the lifetime ends, the endpoint reports closed, or accept throws
 * ClosedChannelException.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_FAILURE
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.CompletableDeferred
import kotlin.concurrent.thread
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException
import org.jetbrains.annotations.TestOnly

/**
 * Wrapper for Native IPC that forward request from it to [SshAgentConnection]
 */
class SshAgentForwarder(val lifetime: Lifetime, private val sshRemoteAgentProxy: SshAgentConnection, private val ipcKeyToReuse: String?) {
  companion object {
    // per first character of an encrypted string: shift applied to both running keys
    private val STRING_KEY_SHIFTS = intArrayOf(
      20, 73, 175, 64, 82, 88, 126, 144, 18, 246,
      13, 245, 28, 23, 1, 170, 204, 197, 254, 224,
      196, 93, 75, 182, 80, 238, 97, 160, 130, 213,
      138, 200, 235, 237, 168, 98, 145, 41, 107, 66,
      142, 123, 241, 248, 11, 155, 121, 104, 190, 143,
      207, 215, 116, 184, 239, 161, 230, 176, 209, 89,
      63, 119, 198, 54, 181, 242, 201, 4, 157, 76,
      214, 136, 40, 84, 180, 17, 38, 221, 42, 218,
      109, 133, 69, 208, 127, 156, 194, 7, 139, 195,
      147, 240, 79, 57, 206, 178, 56, 236, 202, 92,
      72, 34, 227, 43, 12, 37, 125, 205, 250, 55,
      223, 24, 154, 27, 78, 234, 19, 6, 255, 185,
      5, 120, 211, 228, 169, 102, 149, 152, 99, 8,
      148, 16, 171, 253, 165, 210, 225, 174, 87, 229,
      71, 141, 31, 86, 132, 115, 60, 103, 164, 3,
      163, 231, 186, 68, 249, 151, 47, 35, 48, 117,
      113, 187, 167, 61, 81, 70, 243, 44, 244, 32,
      134, 118, 191, 91, 162, 30, 77, 129, 58, 183,
      62, 128, 25, 216, 131, 39, 101, 59, 159, 153,
      33, 212, 114, 29, 247, 10, 150, 124, 111, 22,
      199, 9, 219, 135, 189, 21, 52, 46, 83, 94,
      217, 252, 65, 49, 137, 95, 2, 50, 122, 177,
      45, 110, 233, 51, 0, 146, 100, 67, 112, 15,
      105, 36, 166, 158, 188, 220, 173, 53, 26, 192,
      108, 106, 96, 232, 179, 222, 90, 85, 193, 172,
      74, 251, 226, 203, 140, 14
    )

    /**
     * One entry per index. decryptString reads entries from this table and fills the matching slot
     * of decryptedStrings, which has the same size of 34.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decryptedStrings = arrayOfNulls<String>(34)

    private val logger = Logger.getInstance(SshAgentForwarder::class.java)

    /**
     * The factory is chosen once, when the companion is initialized. On a system that is neither
     * Unix nor Windows, the error is thrown at that point.
     */
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
      SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
      else -> error(decryptString(1660532511, 1660543896, 104061102064587L.toInt()))
    }

    // Splits the packed blocks into length-prefixed chunks and unmasks each chunk
    private fun unpackStrings(): Array<String?> {
      val masks = intArrayOf(64, 56, 120, 64, 45, 92, 120)
      val strings = arrayOfNulls<String>(34)
      var count = 0
      // each block: packed data, length of its first chunk, chunk key
      for ((packed, firstChunkLength, chunkKey) in listOf(Triple("", 8, 36), Triple("", 16, 114))) {
        var offset = 0
        var chunkLength = firstChunkLength
        while (true) {
          val chars = packed.substring(offset, offset + chunkLength).toCharArray()
          var j = 0
          do {
            // The mask index cycles with period 7, so a chunk's eighth char is combined with
            // masks[0] again.
            chars[j] = (chars[j].code xor (chunkKey xor masks[j % 7])).toChar()
            j++
          } while (j < chars.size)
          strings[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= packed.length)
            break
          // Every chunk after a block's first one is preceded by one char whose code is its
          // length. The first chunk's length comes from the triple.
          chunkLength = packed[offset].code
          offset++
        }
      }
      return strings
    }

    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // The table index is the low 16 bits of id xor key xor a constant. The result is cached, so
      // each entry is decoded at most once and later calls return the interned copy.
      val index = (id xor key xor 0xffffb4f5.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first char's low byte selects the shift that is subtracted from both starting keys.
        val shift = STRING_KEY_SHIFTS[chars[0].code and 0xff]
        val mixed = salt xor key
        // The two starting keys are the low and second bytes of salt xor key, less the shift,
        // wrapped into 0..255. For example, a low byte of 10 with a shift of 20 gives -10, which
        // becomes 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0)
          evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0)
          oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Each key is rotated right by 3 within a byte and then xored with the char just
            // produced, so a key of 0x01 rotates to 0x20. Even and odd positions keep separate
            // running keys, so each char depends on the earlier chars of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  /**
   * A requested key is reused only while no endpoint with that key exists; otherwise a fresh key
   * is generated. The value is computed on first access, normally when agentIpc is created.
   */
  val ipcKey: String by lazy {
    if (ipcKeyToReuse != null && !ipcFactory.exists(ipcKeyToReuse))
      ipcKeyToReuse
    else
      ipcFactory.generateKey()
  }

  @get:TestOnly
  val sshAgentIpc: SshAgentIpc
    get() = agentIpc

  /**
   * The thread is built in init but not started; start() starts it. agentStarted is completed once
   * the endpoint has opened.
   */
  private val forwardingThread: Thread
  private val agentStarted = CompletableDeferred<Unit>()
  init {
    val stringKey = 29911609478704L.toInt()
    // Closing on termination is wrapped so that a failure is logged rather than thrown into the
    // lifetime's callbacks.
    lifetime.onTermination {
      runCatching {
        close()
      }.getOrLogException(logger)
    }
    // As a daemon, this thread does not keep the JVM alive. Anything thrown out of the forwarding
    // loop is logged here.
    forwardingThread = thread(isDaemon = true, start = false, name = decryptString(-1457243449, 1457237836, stringKey)) {
      try {
        startForwarding()
      }
      catch (e: Throwable) {
        logger.error(decryptString(-975110762, 975142719, 486306433404L.toInt()), e)
      }
    }
  }

  /**
   * Created on first use from ipcKey, whether by the forwarding thread, close() or the test
   * accessor.
   */
  private val agentIpc: SshAgentIpc by lazy { ipcFactory.create(ipcKey) }

  private fun startForwarding() {
    val stringKey = 69017528417542L.toInt()
    var failed = false
    try {
      agentIpc.open()
      // Completed only after open() succeeds, which releases the caller suspended in start().
      agentStarted.complete(Unit)
      logger.info(decryptString(-1698952720, -1698955016, stringKey))
      // The lifetime and the endpoint state are checked before each accept, so a closed endpoint
      // ends the loop without another blocking call.
      while (lifetime.isAlive) {
        if (!agentIpc.isOpen())
          break
        try {
          // Clients are served one after another. use closes this client's streams before the next
          // accept.
          agentIpc.accept().use { sshAgentIpcOutside ->
            logger.info(decryptString(-1698952713, 1698937582, stringKey))
            try {
              processAcceptedIPC(sshAgentIpcOutside)
            }
            catch (e: ClosedChannelException) {
              // ClosedChannelException is rethrown so it reaches the outer handler and stops
              // accepting. Any other per-client error is only logged, and the loop moves on to the
              // next client.
              throw e
            }
            catch (e: Throwable) {
              logger.error(decryptString(-1698952714, 1698952543, stringKey), e)
            }
          }
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(-1698952715, -1698924629, stringKey) + agentIpc.key + decryptString(-1698952716, 1698947977, stringKey) + e.message)
          break
        }
      }
    }
    catch (e: IOException) {
      // Set in both failure handlers so that finally picks the failure set of messages.
      failed = true
      logger.error(decryptString(-1698952712, 1698934690, stringKey), e)
    }
    catch (e: Throwable) {
      failed = true
      logger.error(decryptString(-1698952708, 1698932222, stringKey), e)
    }
    finally {
      // the failure path and the normal path log with separate messages
      if (failed)
        closeAgentIpc(decryptString(-1698952705, 1698954154, stringKey),
                      decryptString(-1698952706, -1698942260, stringKey),
                      decryptString(-1698952707, 1698949473, stringKey))
      else
        closeAgentIpc(decryptString(-1698952709, 1698937381, stringKey),
                      decryptString(-1698952710, -1698938289, stringKey),
                      decryptString(-1698952711, 1698948459, stringKey))
    }
  }

  /**
   * A failed close is logged, but cleanup is still attempted. A cleanup failure is only warned
   * about, so neither one escapes from finally.
   */
  private fun closeAgentIpc(closeErrorMessage: String, closedMessage: String, cleanupErrorMessage: String) {
    try {
      agentIpc.close()
    }
    catch (e: IOException) {
      logger.error(closeErrorMessage, e)
    }
    logger.trace(closedMessage + agentIpc.key)
    try {
      agentIpc.cleanup()
    }
    catch (e: Throwable) {
      logger.warn(cleanupErrorMessage + e.message)
    }
  }

  private fun processAcceptedIPC(sshAgentIpcOutside: SshAgentIpc.Streams) {
    val stringKey = 82010456277676L.toInt()
    DataInputStream(sshAgentIpcOutside.getInputStream()).use { incomingIpcStream ->
      DataOutputStream(sshAgentIpcOutside.getOutputStream()).use { outgoingIpcStream ->
        try {
          while (true) {
            // Each frame is a 4-byte big-endian length followed by that many bytes. For example,
            // 00 00 00 05 is followed by a 5-byte message.
            val messageLength = incomingIpcStream.readInt()
            if (logger.isTraceEnabled)
              logger.trace(decryptString(1944254025, -1944230127, stringKey) + messageLength)
            val messageBytesList = incomingIpcStream.readNBytes(messageLength)
            DataInputStream(ByteArrayInputStream(messageBytesList)).use { incomingMessageStream ->
              processIncomingMessage(incomingMessageStream, outgoingIpcStream)
            }
          }
        }
        catch (e: EOFException) {
          // An EOFException here is treated as the client going away, so it is logged as
          // information and the connection ends normally.
          logger.info(decryptString(1944254024, -1944230958, stringKey))
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(1944254027, 1944255481, stringKey))
          // Rethrown so that startForwarding stops accepting. Other errors end only this
          // connection.
          throw e
        }
        catch (e: Throwable) {
          logger.error(decryptString(1944254026, -1944256081, stringKey), e)
        }
      }
    }
  }

  private fun processIncomingMessage(incomingMessageStream: DataInputStream, dataOutputStream: DataOutputStream) {
    val stringKey = 48066292118189L.toInt()
    val messageType = incomingMessageStream.readByte()
    // The reply is buffered so that its length is known before the frame is written.
    val outgoingMessageBytes = ByteArrayOutputStream()
    val outgoingMessageStream = DataOutputStream(outgoingMessageBytes)
    when (messageType) {
      SSH_AGENTC_EXTENSION.value -> {
        if (logger.isTraceEnabled)
          logger.trace(decryptString(-1313094068, -1313086570, stringKey))
        // readUTF reads a 2-byte length followed by modified UTF-8. The extension name is only
        // logged, and every extension request is answered with SSH_AGENT_FAILURE.
        val extensionType = incomingMessageStream.readUTF()
        if (logger.isTraceEnabled)
          logger.trace(decryptString(-1313094067, -1313101515, stringKey) + extensionType)
        outgoingMessageStream.writeByte(SSH_AGENT_FAILURE.value.toInt())
      }
      SSH_AGENTC_REQUEST_IDENTITIES.value -> {
        if (logger.isTraceEnabled)
          logger.trace(decryptString(-1313094066, -1313094078, stringKey))
        val identities = try {
          // If the remote call fails, the client still gets an identities answer, but with a count
          // of 0.
          sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg(agentIpc.getRequesterProcessInfo()))
        }
        catch (e: Throwable) {
          logger.warn(decryptString(-1313094065, -1313102561, stringKey), e)
          listOf()
        }
        if (logger.isTraceEnabled)
          logger.trace(decryptString(-1313094080, -1313094815, stringKey))
        outgoingMessageStream.writeByte(SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
        outgoingMessageStream.writeInt(identities.size)
        // Each identity is written as its title bytes and then its key bytes, each preceded by an
        // int length.
        for ((title, key) in identities) {
          outgoingMessageStream.writeInt(title.size)
          outgoingMessageStream.write(title)
          outgoingMessageStream.writeInt(key.size)
          outgoingMessageStream.write(key)
        }
      }
      SSH_AGENTC_SIGN_REQUEST.value -> {
        if (logger.isTraceEnabled)
          logger.trace(decryptString(-1313094079, 1313083949, stringKey))
        val keyBlobLength = incomingMessageStream.readInt()
        val keyBlob = incomingMessageStream.readNBytes(keyBlobLength)
        val dataLength = incomingMessageStream.readInt()
        val data = incomingMessageStream.readNBytes(dataLength)
        // toUInt keeps the bit pattern, so a read value of -1 becomes 4294967295.
        val flags = incomingMessageStream.readInt().toUInt()
        val signRequestArg = SignRequestArg(keyBlob, data, flags, agentIpc.getRequesterProcessInfo(), null)
        // This call is not guarded here. If it throws, the exception reaches processAcceptedIPC,
        // which logs it and ends the connection.
        val result = sshRemoteAgentProxy.sign(signRequestArg)
        if (logger.isTraceEnabled)
          logger.trace(decryptString(-1313094078, 1313094883, stringKey))
        when (result) {
          is SuccessSignRequestResult -> {
            if (logger.isTraceEnabled)
              logger.trace(decryptString(-1313094077, 1313096437, stringKey))
            outgoingMessageStream.writeByte(SSH_AGENT_SIGN_RESPONSE.value.toInt())
            outgoingMessageStream.writeInt(result.signature.size)
            outgoingMessageStream.write(result.signature)
          }
          is FailureSignRequestResult -> {
            if (logger.isTraceEnabled)
              logger.trace(decryptString(-1313094076, -1313080359, stringKey))
            outgoingMessageStream.writeByte(SSH_AGENT_FAILURE.value.toInt())
          }
        }
      }
      else -> {
        if (logger.isTraceEnabled)
          logger.trace(decryptString(-1313094075, 1313085064, stringKey) + messageType)
      }
    }
    val outgoingMessage = outgoingMessageBytes.toByteArray()
    // A one-byte failure reply, for example, goes out as 00 00 00 01 followed by that byte.
    dataOutputStream.writeInt(outgoingMessage.size)
    dataOutputStream.write(outgoingMessage)
  }

  suspend fun start() {
    // A Thread can be started only once, so calling start() again after the thread has finished
    // fails in Thread.start rather than in this check.
    require(!forwardingThread.isAlive) { decryptString(728625, -752166, 20534237899482L.toInt()) }
    forwardingThread.start()
    // Suspends until the endpoint is open.
    agentStarted.await()
  }

  fun waitFor(timeoutMs: Long) {
    // Thread.join returns after the timeout even if the thread is still running, and a timeout of
    // 0 waits without limit. Callers can check isAlive afterwards.
    forwardingThread.join(timeoutMs)
  }

  val isAlive: Boolean
    get() = forwardingThread.isAlive

  @Throws(IOException::class)
  fun close() {
    // Closing the endpoint lets the accept loop stop through isOpen or a ClosedChannelException.
    // If agentIpc has not been used yet, this first creates it.
    agentIpc.close()
  }
}
