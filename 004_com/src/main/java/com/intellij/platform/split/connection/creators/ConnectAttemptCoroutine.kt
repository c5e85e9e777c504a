/*
 * Runs one connection attempt against a target and reports the outcome to a shared future and to
 * ConnectionManager. invoke creates a nested lifetime, has the target connect, then waits for the
 * session to report connected and completes the future with it; every failure path instead calls
 * notifyCreatorFinished with the same arguments. A flow flag read from RemoteSession at the start
 * gates the attempt. Log text comes from a companion table that the init block fills on class load
 * and decrypt decodes lazily, caching each slot.
 */
package com.intellij.platform.split.connection.creators

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.core.ConnectionGuard
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

internal class ConnectAttemptCoroutine(
  private val lifetimeDefinition: LifetimeDefinition,
  private val target: ConnectionTarget,
  private val label: String,
  private val attempt: Int,
  private val manager: ConnectionManager,
  private val future: CompletableFuture<RemoteSession>,
  private val counter: AtomicInteger,
  private val address: String
) {
  suspend operator fun invoke() {
    val flowFlag = RemoteSession.readFlowFlag()
    if (flowFlag) {
      logger.debug { label + decrypt(-284552970 - -19238, 284552970 - 8755, KEY.toInt()) }
    }
    // The nested lifetime is created even when the attempt ends on the next line; the same
    // lifetime goes to connect and to every notifyCreatorFinished call.
    val connectionLifetime = lifetimeDefinition.createNested()
    // a cleared flow flag ends the attempt right after the nested lifetime is created
    if (!flowFlag) return

    var missingSession = false
    try {
      logger.debug {
        label + decrypt(-284552970 - -19239, -284552970 - -19132, KEY.toInt()) + target.name
      }
      val session = target.connect(connectionLifetime)
      logger.info(label + decrypt(-284552970 - -19240, 284552970 - 5265, KEY.toInt()) + session?.name)

      // A null session marks missingSession so the finally block picks its own message; returning
      // from inside try still runs finally but skips the flag write below.
      if (session == null) { // failed attempt
        logger.debug { label + decrypt(-284552970 - -19241, -284552970 - -16225, KEY.toInt()) }
        ConnectionManager.notifyCreatorFinished(
          counter,
          manager,
          future,
          address,
          attempt,
          label,
          target,
          connectionLifetime
        )
        missingSession = true
        return
      }

      // The attempt number is set on the session before artifacts are cleaned up and before
      // waiting for the connected state.
      session.setAttempt(attempt)
      manager.cleanupArtifacts(label, session)
      val success = manager.awaitConnectedFor(label, session)
      if (!success) {
        logger.info(label + decrypt(-284552970 - -19235, -284552970 - -27592, KEY.toInt()) +
                                  session.name + decrypt(-284552970 - -19236, 284552970 + 55, KEY.toInt()))
        ConnectionManager.notifyCreatorFinished(counter, manager, future, address, attempt, label, target, connectionLifetime)
        return
      }

      logger.info(label + decrypt(-284552970 - -19230, 284552970 - 2322, KEY.toInt()) +
                                session.name + decrypt(-284552970 - -19231, 284552970 - 8923, KEY.toInt()))
      // CompletableFuture.complete returns true only for the call that actually completes the
      // future, so false means the future already held a result and this session is terminated.
      val completed = future.complete(session)
      logger.debug {
        label + decrypt(-284552970 - -19232, 284552970 - 20329, KEY.toInt()) + session.name +
        decrypt(-284552970 - -19233, 284552970 - 11581, KEY.toInt()) + completed
      }
      if (!completed) {
        logger.warn(label + decrypt(-284552970 - -19226, -284552970 - -18375, KEY.toInt()) +
                                  session.name + decrypt(-284552970 - -19227, -284552970 - -4839, KEY.toInt()))
        session.lifetime.terminate()
        ConnectionManager.notifyCreatorFinished(
          counter,
          manager,
          future,
          address,
          attempt,
          label,
          target,
          connectionLifetime
        )
        return
      }
      logger.info(label + decrypt(-284552970 - -19228, -284552970 - -27358, KEY.toInt()) + session.name)
    }
    catch (e: Throwable) {
      logger.debug(label + decrypt(-284552970 - -19229, 284552970 + 492, KEY.toInt()) + target.name +
                                 decrypt(-284552970 - -19222, -284552970 - 3917, KEY.toInt()) + e.message, e)
      ConnectionManager.notifyCreatorFinished(counter, manager, future, address, attempt, label, target, connectionLifetime)
    }
    finally {
      if (missingSession) {
        logger.debug { label + decrypt(-284552970 - -19234, -284552970 - -26848, KEY.toInt()) }
      }
      else {
        logger.debug { label + decrypt(-284552970 - -19237, 284552970 - 27170, KEY.toInt()) }
      }
    }

    // Reached only after a successful completion or a caught exception. Because flowFlag must be
    // true to get here, this always writes false.
    if (ConnectionGuard.current() != null) {
      RemoteSession.writeFlowFlag(!flowFlag)
    }
  }

  private companion object {
    /**
     * Only the low 32 bits reach decrypt, through toInt, as its key argument.
     */
    private const val KEY = 77451429780426L

    /**
     * unpack cycles through these seven masks by character index modulo 7.
     */
    private val SEGMENT_MASKS = intArrayOf(96, 32, 2, 117, 18, 53, 44)

    /**
     * There are 256 entries, so the low byte of an encoded string's first character selects the
     * shift that decrypt subtracts from its starting bytes.
     */
    private val PERMUTATION = intArrayOf(
      5, 51, 103, 140, 167, 194, 136, 251, 33, 189, 22, 30, 238, 36, 29, 137,
      156, 45, 154, 241, 138, 183, 1, 52, 250, 119, 215, 240, 172, 131, 144, 253,
      196, 91, 70, 18, 48, 179, 143, 146, 98, 19, 160, 166, 201, 159, 111, 228,
      123, 93, 165, 217, 60, 177, 15, 219, 147, 185, 163, 208, 27, 83, 184, 150,
      237, 82, 198, 8, 16, 66, 55, 118, 43, 9, 23, 102, 80, 233, 92, 199,
      114, 65, 74, 141, 3, 88, 44, 49, 72, 162, 222, 59, 209, 54, 47, 232,
      97, 73, 26, 107, 21, 126, 50, 149, 157, 129, 13, 96, 56, 207, 42, 127,
      135, 164, 243, 176, 25, 113, 139, 7, 67, 85, 122, 31, 224, 231, 174, 145,
      64, 142, 203, 158, 24, 76, 53, 101, 57, 124, 86, 191, 226, 153, 210, 151,
      168, 120, 81, 4, 249, 68, 41, 94, 20, 225, 99, 34, 202, 77, 105, 190,
      178, 71, 133, 132, 223, 211, 186, 84, 230, 116, 2, 169, 95, 152, 181, 75,
      195, 106, 104, 197, 175, 229, 62, 89, 247, 235, 108, 171, 188, 255, 100, 192,
      246, 37, 17, 79, 204, 206, 170, 14, 121, 128, 39, 63, 130, 40, 227, 213,
      173, 58, 0, 61, 87, 6, 115, 28, 46, 245, 193, 236, 38, 134, 32, 220,
      200, 242, 205, 180, 69, 212, 252, 110, 125, 248, 216, 239, 78, 148, 155, 90,
      234, 214, 10, 35, 11, 218, 254, 109, 244, 187, 112, 12, 161, 221, 182, 117
    )

    /**
     * Both tables have 18 slots; ENCRYPTED is filled once at load, and DECRYPTED caches decoded
     * results by the same slot.
     */
    private val ENCRYPTED = arrayOfNulls<String>(18)
    private val DECRYPTED = arrayOfNulls<String>(18)

    // the encrypted string table is unpacked from two length-prefixed blobs on class load
    init {
      // The second call starts at the count returned by the first, so the two blobs fill
      // consecutive slots.
      val count = unpack("", 21, 55, 0)
      unpack("", 25, 43, count)
    }

    /**
     * The first segment's length is given, and each later segment is preceded by one character
     * holding its length. Each character is XORed with key XOR a cycled mask. The function returns
     * the next free slot once the data is used up.
     */
    private fun unpack(data: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (key xor SEGMENT_MASKS[index % 7])).toChar()
        }
        ENCRYPTED[count++] = String(chars).intern()
        position += length
        if (position >= data.length) return count
        length = data[position].code
        position++
      }
    }

    fun decrypt(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the combined value pick the slot.
      val slot = (id xor key xor 0xffffc7d6.toInt()) and 0xffff
      if (DECRYPTED[slot] == null) {
        val chars = ENCRYPTED[slot]!!.toCharArray()
        val shift = PERMUTATION[chars[0].code and 0xff]
        val mixed = seed xor key
        // The starting bytes come from the low and second bytes of seed XOR key, minus the shift
        // and wrapped into 0..255. For example, a low byte of 10 with shift 20 gives -10, which
        // becomes 246.
        var even = (mixed and 0xff) - shift
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor even).toChar()
            // Even and odd positions keep separate running bytes. Each step rotates the byte right
            // by 3 within 8 bits, for example 1 becomes 32, and then XORs in the just-decoded
            // character.
            even = (((even ushr 3) or (even shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[index].code) and 0xff
          }
        }
        DECRYPTED[slot] = String(chars).intern()
      }
      return DECRYPTED[slot]!!
    }
  }
}
