/*
 * Starts a client's project session as a fixed sequence of suspending steps, all wrapped in one
 * telemetry span from the RDCT tracer. start runs the listener, solution-delivery and
 * project-preload steps on the EDT, and starts protocol message delivery and service preloading
 * between them. The span gets an event after the listener step and another after solution
 * delivery. It is marked as an error on any failure except cancellation, and it is ended in every
 * case. The span and event names come from a string table in the companion object, decoded on
 * first use and then cached.
 */
package com.jetbrains.rdserver.session

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClientSessionStarter(
  private val remoteApp: RemoteAppSessionImpl,
  private val protocolListeners: PerClientProtocolExtListenerManager,
  private val projectSession: RemoteProjectSessionImpl,
  private val solution: Solution,
  private val clientListenerRef: RemoteClientSessionListener,
  private val lifetimeDefinition: LifetimeDefinition,
) {
  /**
   * scope is passed only to preloadServices, which gets it as the scope for its own work.
   */
  suspend fun start(scope: CoroutineScope) {
    // Long.toInt keeps only the low 32 bits. The same key goes to every decodeString call, which
    // mixes it into both the slot and the seed.
    val key = 106270517342594L.toInt()
    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decodeString(141555600 - 4990, 141555600 - 30263, key))
      .startSpan()
    try {
      // makeCurrent returns a scope that use closes when the block exits, so the span is the
      // current one only for these steps.
      span.makeCurrent().use {
        // ModalityState.any() lets this EDT dispatch run even while a modal dialog is open, and
        // the client id element sets which client the step runs for.
        withContext(Dispatchers.EDT + remoteApp.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          SessionListenerInit(clientListenerRef, lifetimeDefinition, projectSession)
        }

        span.addEvent(decodeString(141555600 - 4986, -141555600 - -26778, key))
        protocolListeners.startDeliveringMessages(projectSession, solution)

        // Unlike the steps before and after it, this EDT dispatch adds no client id element.
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
          SolutionDelivery(solution)
        }

        span.addEvent(decodeString(141555600 - 4988, -141555600 - -27606, key))

        projectSession.preloadServices(scope)

        withContext(Dispatchers.EDT + remoteApp.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          ProjectPreloadCoroutine(clientListenerRef, lifetimeDefinition, projectSession, solution)
        }
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      // Runs on success, on cancellation and on failure, so the span is always closed.
      span.end()
    }
  }

  private companion object {
    // per-position xor key for unpacking the string blobs
    private val BLOB_KEY = intArrayOf(123, 57, 91, 15, 47, 111, 44)

    // shift chosen by the low byte of an encoded string's first char
    private val CHAR_SHIFTS = intArrayOf(
      225, 241, 230, 143, 69, 209, 133, 174, 115, 28, 171, 215, 247, 80, 177, 159,
      155, 106, 167, 168, 204, 13, 77, 5, 48, 240, 74, 65, 30, 166, 2, 158,
      146, 226, 164, 154, 170, 194, 97, 85, 188, 172, 242, 91, 237, 109, 71, 94,
      138, 112, 165, 8, 96, 108, 151, 51, 113, 16, 152, 129, 251, 53, 63, 210,
      185, 243, 212, 162, 255, 116, 19, 206, 239, 147, 34, 88, 10, 90, 160, 136,
      122, 89, 245, 76, 236, 125, 253, 224, 235, 124, 218, 40, 54, 219, 207, 25,
      84, 110, 148, 83, 161, 250, 139, 229, 192, 15, 193, 56, 82, 6, 3, 128,
      93, 220, 55, 157, 103, 79, 137, 100, 67, 14, 72, 44, 92, 107, 70, 111,
      232, 227, 132, 144, 228, 62, 57, 169, 1, 173, 150, 135, 127, 64, 58, 42,
      233, 176, 68, 202, 50, 181, 190, 183, 149, 238, 208, 246, 126, 21, 199, 179,
      9, 23, 223, 213, 222, 102, 18, 145, 131, 39, 75, 120, 78, 186, 38, 231,
      98, 189, 153, 114, 20, 41, 211, 182, 26, 0, 214, 49, 86, 104, 99, 17,
      36, 11, 140, 7, 118, 87, 12, 252, 35, 4, 27, 175, 248, 46, 101, 200,
      178, 119, 24, 197, 254, 66, 43, 45, 31, 22, 121, 205, 191, 217, 141, 184,
      33, 234, 163, 59, 249, 180, 60, 198, 37, 95, 61, 195, 221, 52, 156, 201,
      134, 142, 203, 29, 73, 81, 187, 32, 130, 244, 123, 117, 196, 47, 216, 105,
    )

    /**
     * Built once, when the companion object is initialised, and indexed by the slot that
     * decodeString computes.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded entries, with the same eight slots as encodedStrings. A null slot means
     * that entry has not been decoded yet.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(8)
      val count = unpackBlob("", '\u001f'.code, 28, strings, 0)
      // Starts writing at the count returned by the first call, so the second blob fills the slots
      // after the first blob's entries.
      unpackBlob("", '%'.code, 46, strings, count)
      return strings
    }

    // a blob is a sequence of chunks, each chunk after the first prefixed by its length
    private fun unpackBlob(blob: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var pos = 0
      var length = firstLength
      while (true) {
        // Reads one chunk of length chars starting at pos.
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (i in chars.indices) {
          // The mask is combined with a key byte that repeats every seven chars. For example,
          // index 9 uses BLOB_KEY[2].
          chars[i] = (chars[i].code xor (mask xor BLOB_KEY[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) {
          return count
        }
        // After each chunk, the char at pos gives the next chunk's length and is skipped over, not
        // decoded.
        length = blob[pos].code
        pos++
      }
    }

    // decodes and caches an entry of the string table; even and odd chars use separate rolling keys
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot comes from index, key and a fixed constant, using only the low 16 bits.
      val slot = (index xor key xor 0x5590) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The shift is looked up from the low byte of the encoded first char, before that char is
      // decoded.
      val shift = CHAR_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Subtracting the shift wraps around within 0..255. For example, a low byte of 10 with shift
      // 200 gives -190 + 256 = 66.
      var even = (mixed and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // The key is rotated right by 3 bits within a byte (0x01 becomes 0x20), then xored with
          // the char just decoded. So each key depends on the decoded text before it.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Later calls for the same slot return this cached string from the check at the top.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
