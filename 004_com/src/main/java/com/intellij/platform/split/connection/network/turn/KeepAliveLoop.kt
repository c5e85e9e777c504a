/*
 * Runs a periodic background pass that keeps a TURN client's relay usable. After each wait it
 * checks the client's active allocation and refreshes it when due, then re-binds each channel
 * whose binding needs refreshing. run is a suspend function that ends when the given lifetime
 * stops being alive or the coroutine is cancelled. Log text comes from a companion table; each
 * entry is decoded on first use and then reused from a cache.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress

/**
 * The background keep-alive loop of [TurnClient].
 * Refreshes allocations and channel bindings at [refreshDelay] intervals until [lifetime] terminates.
 */
internal class KeepAliveLoop(private val client: TurnClient, private val lifetime: Lifetime,
                              private val refreshDelay: Duration,) {

  /**
   * Sets the client's running flag first. The lifetime is tested only before each wait, so if it
   * ends during the delay, one more pass still runs unless the delay itself is cancelled.
   */
  internal suspend fun run() {
    client.isKeepAliveThreadRunning.set(true)
    logger.info(decrypt(174323100 + 31316, -174323100 - 20787, STRING_KEY))
    try {
      while (lifetime.isAlive) {
        delay(refreshDelay)
        logger.debug { decrypt(174323100 + 31317, -174323100 - 27141, STRING_KEY) }
        val alloc = client.activeAllocationOrNull
        logger.debug { decrypt(174323100 + 31318, 174323100 + 7894, STRING_KEY) + alloc?.relayedAddress }
        // A missing or terminated allocation skips only this pass, and the loop keeps polling so
        // that a later allocation is picked up.
        if (alloc == null) {
          logger.info(decrypt(174323100 + 31319, 174323100 + 7158, STRING_KEY))
          continue
        }
        if (alloc.lifetime.isNotAlive) {
          logger.info(decrypt(174323100 + 31320, -174323100 - 22226, STRING_KEY))
          continue
        }
        // Failures from one refresh or bind are logged and the loop goes on, so one bad round does
        // not stop later ones. TurnError is caught before the general Throwable handler.
        try {
          if (alloc.isRefreshRequired) {
            client.refreshAllocation()
          }


          logger.debug { decrypt(174323100 + 31321, 174323100 + 8963, STRING_KEY) }
          // Each due entry is re-bound with its own channel number and its peer address as a UDP
          // transport address. If one bind throws, the remaining channels wait for the next pass.
          for (ci in client.socket.peersByChannel.values) {
            if (ci.isRefreshRequired) {
              val addr = TransportAddress(ci.peerAddress, Transport.UDP)
              client.channelBind(ci.channelNumber, addr)
            }
          }
        }
        catch (e: TurnError) {
          logger.error(decrypt(174323100 + 31323, 174323100 + 30453, STRING_KEY) + e.message, e)
        }
        catch (e: Throwable) {
          logger.error(decrypt(174323100 + 31324, 174323100 + 18654, STRING_KEY) + e.message, e)
        }
      }
      logger.info(decrypt(174323100 + 31325, 174323100 + 27488, STRING_KEY))
    }
    catch (_: InterruptedException) {
      logger.info(decrypt(174323100 + 31326, -174323100 - 22564, STRING_KEY))
    }
    catch (_: CancellationException) {
      logger.info(decrypt(174323100 + 31327, 174323100 + 28845, STRING_KEY))
    }
    catch (e: Throwable) {
      logger.error(decrypt(174323100 + 31328, 174323100 + 14182, STRING_KEY) + e.message, e)
    }
  }

  private companion object {
    private const val STRING_KEY = 37606559309615L.toInt()

    private val ROUND_KEYS = intArrayOf(28, 114, 37, 81, 102, 17, 73)

    private val SHIFTS = intArrayOf(
      240, 107, 47, 212, 36, 4, 53, 208, 218, 225,
      20, 105, 159, 182, 148, 72, 110, 127, 209, 214,
      193, 0, 217, 146, 88, 179, 33, 80, 188, 201,
      126, 27, 41, 222, 180, 167, 122, 40, 242, 144,
      136, 166, 17, 215, 178, 139, 44, 198, 187, 51,
      211, 247, 52, 204, 161, 8, 74, 3, 9, 241,
      245, 108, 49, 10, 133, 100, 130, 243, 95, 252,
      186, 30, 174, 23, 70, 38, 102, 164, 170, 184,
      202, 120, 101, 114, 190, 31, 231, 6, 254, 149,
      195, 57, 34, 92, 181, 157, 37, 25, 151, 61,
      131, 45, 55, 230, 12, 78, 253, 75, 2, 59,
      145, 86, 175, 35, 123, 150, 171, 172, 85, 68,
      216, 239, 103, 7, 82, 248, 219, 229, 67, 111,
      48, 42, 140, 14, 235, 50, 83, 223, 66, 93,
      115, 109, 134, 112, 236, 28, 69, 87, 244, 173,
      22, 54, 89, 58, 99, 1, 250, 24, 63, 154,
      124, 62, 64, 29, 221, 15, 11, 153, 116, 224,
      142, 5, 138, 192, 205, 147, 19, 232, 79, 160,
      228, 200, 251, 191, 220, 32, 165, 46, 135, 176,
      56, 177, 43, 183, 249, 39, 163, 113, 71, 207,
      77, 94, 76, 233, 137, 152, 13, 203, 81, 185,
      18, 98, 125, 106, 196, 169, 197, 194, 104, 156,
      91, 162, 73, 26, 90, 210, 255, 238, 132, 65,
      168, 206, 21, 227, 128, 199, 158, 237, 119, 246,
      84, 118, 155, 60, 226, 143, 213, 16, 121, 189,
      129, 141, 97, 117, 234, 96,
    )

    private val packedStrings: Array<String> = (unpack("", 56, 71) + unpack("", 61, 25)).toTypedArray()

    /**
     * Cache of decoded messages, one slot per table entry; null means not yet decoded.
     */
    private val decodedStrings = arrayOfNulls<String>(14)

    private val logger: Logger get() = TurnClient.logger

    // Splits length-prefixed segments out of the data and applies the round keys to each.
    private fun unpack(data: String, firstLength: Int, key: Int): List<String> {
      // After the first segment, each segment is preceded by one char whose code gives its length.
      // Char j is XORed with key xor ROUND_KEYS[j % 7], so the pattern repeats every seven chars.
      val result = ArrayList<String>()
      var pos = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor ROUND_KEYS[j % 7])).toChar()
        }
        result.add(String(chars).intern())
        pos += length
        if (pos >= data.length) break
        length = data[pos].code
        pos++
      }
      return result
    }

    // Decodes an entry of the packed table once and caches it.
    private fun decrypt(index: Int, key: Int, mask: Int): String {
      // The slot is the low 16 bits of index xor mask xor a fixed constant. It must fall inside
      // both the packed table and the 14-slot cache, or the array reads throw.
      val slot = (index xor mask xor 0xffffb0df.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = packedStrings[slot].toCharArray()
      // The first char's low byte selects a shift, which is subtracted from the low and second
      // bytes of key xor mask, wrapping into 0..255. For example, a byte of 10 with shift 240
      // gives 10 - 240 + 256 = 26.
      val shift = SHIFTS[chars[0].code and 0xff]
      val mixed = key xor mask
      var even = (mixed and 0xff) - shift
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) odd += 256
      // Even and odd positions keep separate running keys. After each char, that parity's key is
      // rotated right three bits within a byte and XORed with the just-decoded char; for example,
      // 0x01 rotates to 0x20.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
