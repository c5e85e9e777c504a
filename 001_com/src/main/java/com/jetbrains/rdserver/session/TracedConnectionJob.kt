package com.jetbrains.rdserver.session

import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.TransportType
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException

/**
 * Opens [endpoint] inside a traced span and passes the resulting connection to [handler].
 */
@Suppress("PartialApiRestriction")
internal class TracedConnectionJob(
  private val lifetime: Lifetime,
  private val transportType: TransportType,
  private val connectionName: String,
  private val handler: ConnectionHandler,
  private val useEdt: Boolean,
  private val endpoint: com.intellij.platform.split.connection.t.o.o.o,
) {
  /**
   * Builds the span name from decoded constants, then opens the endpoint inside a span that stays
   * current while the connection is made and handed to handler. The span is ended once in finally,
   * whether the attempt succeeds, times out or throws.
   */
  suspend fun run() {
    val tracer = TelemetryManager.getTracer(RDCT)
    val connectOperationName = lint(1603117170 - 35160, 1603117170 - 13730, SEED.toInt())
    // This marker span is started and ended at once, so it only records that an attempt began. Its
    // name is the operation name plus a decoded suffix.
    tracer.spanBuilder(connectOperationName + lint(1603117170 - 35159, 1603117170 - 24524, SEED.toInt())).startSpan().end()
    val tracedOperation = tracer
      .spanBuilder(connectOperationName)
      .startSpan()
    try {
      tracedOperation.makeCurrent().use {
        // The lifetime is nested under lifetime, so terminating lifetime also ends the one
        // runEndpoint receives.
        val childLifetime = lifetime.createNested()
        // Once the timeout elapses, withTimeoutOrNull cancels runEndpoint and yields null instead
        // of throwing, so the check below logs a warning.
        val connection = withTimeoutOrNull(com.intellij.platform.split.connection.o.T.o.t.C().o()) {
          runEndpoint(endpoint, childLifetime)
        }
        if (connection == null) {
          LogHolder.logger()
            .warn(lint(1603117170 - 35156, 1603117170 - 22206, SEED.toInt()) + transportType + lint(1603117170 - 35155, 1603117170 - 11349, SEED.toInt()) + connectionName + lint(1603117170 - 35158, 1603117170 - 9304, SEED.toInt()))
        }
        else {
          handler.handleConnection(lifetime, connection, EdtScheduler, useEdt)
        }
      }
    }
    catch (e: CancellationException) {
      // Cancellation is rethrown without setting the span status, so a cancelled attempt is not
      // marked as an error.
      throw e
    }
    catch (e: Throwable) {
      tracedOperation.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      tracedOperation.end()
    }
  }

  /**
   * unpack fills encodedStrings once, when the class is initialized. lint then decodes each entry
   * into cache the first time it is asked for.
   */
  private companion object {
    private const val SEED = 29088210418831L
    private val chunkMask = intArrayOf(1, 51, 105, 89, 22, 95, 74)
    private val keys = intArrayOf(
      44, 118, 32, 27, 127, 16, 160, 222, 35, 59, 77, 150, 113, 106, 135, 204, 129, 100, 71, 19, 232,
      162, 7, 175, 62, 41, 180, 91, 212, 154, 249, 250, 90, 156, 76, 130, 85, 201, 172, 248, 148, 241,
      230, 79, 101, 193, 254, 51, 242, 65, 38, 200, 33, 54, 177, 179, 64, 69, 132, 253, 53, 243, 128,
      5, 25, 163, 137, 245, 70, 108, 224, 63, 21, 178, 84, 105, 73, 1, 143, 190, 115, 174, 112, 102,
      213, 187, 219, 92, 140, 170, 122, 81, 184, 52, 198, 228, 218, 12, 13, 195, 217, 30, 58, 87, 40,
      78, 251, 192, 3, 47, 149, 45, 203, 82, 131, 37, 165, 95, 144, 153, 0, 31, 22, 6, 189, 207, 103,
      134, 121, 60, 231, 94, 167, 194, 236, 223, 74, 89, 211, 24, 164, 244, 9, 42, 155, 210, 75, 34,
      15, 119, 123, 57, 227, 10, 141, 157, 206, 147, 152, 11, 214, 142, 196, 239, 36, 136, 233, 117,
      215, 246, 124, 86, 139, 48, 28, 188, 138, 39, 18, 96, 29, 205, 158, 125, 4, 220, 166, 109, 202,
      43, 229, 159, 8, 216, 120, 208, 72, 169, 116, 97, 126, 67, 61, 237, 238, 171, 56, 50, 226, 104,
      173, 55, 114, 107, 199, 17, 98, 240, 2, 23, 151, 186, 80, 83, 191, 14, 252, 209, 168, 185, 234,
      93, 66, 183, 110, 88, 133, 221, 26, 68, 181, 255, 146, 176, 46, 99, 161, 235, 225, 197, 247, 49,
      145, 182, 111)
    /**
     * Both arrays share indexes: slot i of cache holds the decoded form of slot i of
     * encodedStrings.
     */
    private val encodedStrings = arrayOfNulls<String>(8)
    private val cache = arrayOfNulls<String>(8)

    init {
      // The encoded constants are stored as two blocks of length-prefixed, XOR-masked chunks
      val count = unpack("", 33, 0)
      unpack("", 20, count)
    }

    /**
     * The first chunk has firstLength chars, and each later chunk is preceded by a char whose code
     * gives its length. Each char is XORed with 121 xor chunkMask[j % 7], where j is its position
     * in the chunk. Returns the next free slot, so a second call continues where the first
     * stopped.
     */
    private fun unpack(packed: String, firstLength: Int, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (121 xor chunkMask[j % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) {
          return count
        }
        length = packed[position].code
        position++
      }
    }

    // Decodes one of the encoded string constants and caches the result
    private fun lint(id: Int, salt: Int, seed: Int): String {
      // The result must fall in 0..7 to address the eight array slots.
      val i = (id xor seed xor -0x146B) and 0xFFFF
      if (cache[i] == null) {
        val charArray = encodedStrings[i]!!.toCharArray()
        // The first char's low byte picks the offset from keys; a byte past the end of keys gives
        // 20.
        val offset = if (charArray[0].code and 0xFF < keys.size) keys[charArray[0].code and 0xFF] else 20
        val mixed = salt xor seed
        // A negative result wraps by adding 256: a low byte of 10 with offset 30 gives 236.
        var evenKey = (mixed and 0xFF) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xFFFF) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i2 in charArray.indices) {
          if (i2 % 2 == 0) {
            charArray[i2] = (charArray[i2].code xor evenKey).toChar()
            // The key rotates right by 3 within a byte and is XORed with the char just decoded.
            // Each char's key therefore depends on the earlier chars of the same parity.
            evenKey = evenKey ushr 3 or (evenKey shl 5) xor charArray[i2].code and 0xFF
          }
          else {
            charArray[i2] = (charArray[i2].code xor oddKey).toChar()
            oddKey = oddKey ushr 3 or (oddKey shl 5) xor charArray[i2].code and 0xFF
          }
        }
        cache[i] = String(charArray).intern()
      }

      return cache[i]!!
    }
  }
}
