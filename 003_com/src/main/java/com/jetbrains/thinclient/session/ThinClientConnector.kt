/*
 * Connects a thin client to a server URI and keeps its session running. connect hands the URI on
 * and writes a client fingerprint in a separate coroutine, while connectWithUserName stores the
 * user name and then enters runConnection, a loop that never returns normally. Each pass of that
 * loop opens a telemetry span and holds the session by collecting the connection-info flow on the
 * EDT until an exception ends it, and the exception type decides whether the loop logs and retries
 * or stops. Log messages, span names and the label all come from decodeString, which reads the
 * table that unpackStrings fills when the companion first loads.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.o.S
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection.ClientSettings
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

internal class ThinClientConnector(private val name: String, private val serverUri: URI) : ConnectionHandler {
  /**
   * Read once per instance through decodeString, which caches the text so later instances reuse
   * it.
   */
  override val label: String = decodeString(52952280 + 30143, -52952280 - 1572, 93935176767756L)

  internal companion object {
    // Per-position keys applied while unpacking the string blobs.
    private val CHUNK_KEYS = intArrayOf(110, 7, 86, 100, 109, 40, 59)

    // Initial key offset, selected by the first character of an encrypted string.
    private val KEY_TABLE = intArrayOf(
      154, 8, 78, 220, 206, 178, 109, 182, 157, 142, 246, 7, 105, 181, 0, 175,
      24, 250, 212, 3, 218, 97, 90, 41, 15, 141, 44, 161, 245, 252, 95, 224,
      130, 243, 195, 82, 12, 40, 229, 244, 30, 215, 35, 209, 239, 5, 116, 70,
      10, 120, 89, 133, 118, 108, 54, 165, 169, 221, 9, 145, 77, 122, 196, 101,
      88, 185, 231, 129, 126, 20, 86, 28, 71, 134, 201, 176, 32, 135, 91, 131,
      49, 127, 137, 92, 148, 187, 249, 202, 112, 22, 46, 73, 160, 26, 125, 211,
      228, 179, 69, 234, 119, 42, 238, 93, 128, 13, 171, 61, 237, 19, 192, 4,
      183, 124, 76, 103, 152, 147, 29, 149, 36, 184, 236, 197, 155, 168, 139, 136,
      200, 210, 83, 146, 65, 43, 205, 96, 59, 254, 62, 253, 81, 99, 191, 113,
      80, 47, 67, 251, 255, 34, 199, 55, 216, 106, 230, 56, 186, 33, 151, 189,
      98, 164, 74, 52, 190, 94, 226, 25, 138, 102, 188, 208, 177, 172, 17, 72,
      153, 57, 240, 121, 14, 68, 2, 39, 213, 110, 203, 58, 158, 75, 150, 18,
      207, 60, 115, 159, 45, 107, 114, 140, 170, 51, 217, 156, 167, 27, 248, 233,
      173, 16, 223, 166, 87, 66, 31, 104, 48, 232, 85, 50, 1, 198, 64, 247,
      100, 63, 123, 174, 163, 79, 225, 38, 180, 132, 194, 143, 214, 6, 235, 144,
      84, 241, 53, 242, 204, 37, 219, 21, 11, 111, 117, 23, 162, 227, 193, 222
    )

    // Companion properties initialise in order, so CHUNK_KEYS is already filled when unpackStrings
    // runs here.
    private val encryptedStrings: Array<String?> = unpackStrings()
    // Cache indexed like encryptedStrings; a null slot means that entry has not been decoded yet.
    private val decryptedStrings = arrayOfNulls<String>(17)

    private val LOG: Logger = Logger.getInstance(javaClass)

    // Splits the blobs into length-prefixed chunks and removes the per-position key from each.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(17)
      var count = 0
      // Both blobs fill the same array in turn, since count is not reset between them.
      for ((blob, firstLength, blobKey) in listOf(Triple("", 8, 47), Triple("", 9, 76))) {
        var length = firstLength
        var offset = 0
        while (true) {
          // The first chunk length comes from the triple; each later length is the character just
          // after the previous chunk, which is skipped before reading.
          val chars = blob.substring(offset, offset + length).toCharArray()
          for (j in chars.indices) {
            // Each character is XORed with the blob key combined with a key that cycles every
            // seven positions, so position 7 uses the same key as position 0.
            chars[j] = (chars[j].code xor (blobKey xor CHUNK_KEYS[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += length
          if (offset >= blob.length) break
          length = blob[offset].code
          offset++
        }
      }
      return strings
    }

    // Decrypts the string selected by key and seed, caching the result.
    private fun decodeString(key: Int, mask: Int, seed: Long): String {
      val seedBits = seed.toInt()
      val index = (key xor seedBits xor 0xffffab99.toInt()) and 0xffff
      // The same key and seed always map to the same slot, so a repeated call returns the cached
      // string.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first stored character picks a shift; the low and high bytes of mask xor seed, minus
      // that shift and wrapped into 0..255, become the starting keys for even and odd positions.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val combined = mask xor seedBits
      var evenKey = (combined and 0xff) - shift
      if (evenKey < 0) {
        // Worked number: a low byte of 48 with a shift of 100 gives -52, raised to 204.
        evenKey += 256
      }
      var oddKey = ((combined and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by three bits within a byte and mixed with the character just
          // decoded, so each output depends on every earlier one of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decryptedStrings[index] = decoded
      return decoded
    }
  }

  override suspend fun connect() {
    S.C.t().t(serverUri)
    // The fingerprint write runs in its own coroutine, so connect returns without waiting for it.
    S.C.t().t().launch {
      writeFingerprint(serverUri)
    }
  }

  suspend fun connectWithUserName(connectionInfoFlow: StateFlow<ConnectionInfo>, userName: String): Nothing {
    LocalUserSettings.setUserName(userName)
    // coroutineScope ties any children started in runConnection to this call, so they are
    // cancelled with it.
    coroutineScope { runConnection(connectionInfoFlow) }
  }

  private suspend fun runConnection(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
    S.C.t().t(true)
    while (true) {
      // Some failures are caught and the loop repeats, so this check is what stops it once the
      // caller is cancelled.
      coroutineContext.ensureActive()
      try {
        val tracer = TelemetryManager.getTracer(RDCT)
        val spanName = decodeString(-1238218290 - 10004, -1238218290 - -11003, 99915062413607L)

        // A zero-length span is emitted under the name plus a suffix before the real span starts.
        tracer.spanBuilder(spanName + decodeString(-1238218290 - 10003, -1238218290 - 11028, 99915062413607L)).startSpan().end()

        val initSpan = tracer.spanBuilder(spanName).startSpan()
        try {
          // makeCurrent makes spans started during the session children of initSpan; use closes
          // that scope again.
          initSpan.makeCurrent().use { connectSessionFor(connectionInfoFlow) }
        }
        catch (ce: CancellationException) {
          // Rethrown first so cancellation does not mark the span as an error.
          throw ce
        }
        catch (t: Throwable) {
          initSpan.setStatus(StatusCode.ERROR)
          throw t
        }
        finally {
          initSpan.end()
        }
      }
      catch (e: com.intellij.platform.split.connection.o.o.T) {
        LOG.info(decodeString(-1238218290 - 10008, -1238218290 - 13394, 99915062413607L) + e.message +
                 decodeString(-1238218290 - 10007, -1238218290 - -12550, 99915062413607L))
        // This exception type ends the loop and reaches the caller.
        throw e
      }
      catch (e: com.intellij.platform.split.connection.o.o.o) {
        // This type is only logged, then the loop starts a fresh session.
        LOG.info(decodeString(-1238218290 - 10010, -1238218290 - -7249, 99915062413607L) + e.message +
                 decodeString(-1238218290 - 10009, 1238218290 - 13411, 99915062413607L))
      }
      catch (ce: CancellationException) {
        LOG.info(decodeString(-1238218290 - 10012, 1238218290 - 6616, 99915062413607L))
        throw ce
      }
      catch (t: Throwable) {
        // Any other failure is logged as an error and the loop retries.
        LOG.error(decodeString(-1238218290 - 10011, -1238218290 - 8821, 99915062413607L), t)
      }
    }
  }

  private suspend fun connectSessionFor(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
    withContext(Dispatchers.EDT) {
      // Collecting a StateFlow never completes normally, so this suspends on the EDT until
      // cancellation or an exception ends the session.
      connectionInfoFlow.collect { }
    }
  }

  private fun writeFingerprint(uri: URI) {
    // If reading the default name throws, a fixed fallback name is used so the fingerprint is
    // still written.
    val name = runCatching {
      ClientSettings.ConnectionDefaults.name
    }.getOrElse {
      decodeString(-1698929340 - -26512, -1698929340 - -8298, 130603064452930L)
    }
    val fingerprint = ClientFingerprint.from(uri, name)
    FingerprintJsonManager().writeSessionFingerprint(fingerprint)
  }
}
