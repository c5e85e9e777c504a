/*
 * Reacts to each link event from a flow. A disconnect cancels the tracked connection job and waits
 * for it to finish. A new URL either redirects a running tracker by replacing the value in its
 * state flow, or starts a fresh connection flow. The two Ref holders are shared with the caller
 * and carry the current connection process and the last URL across calls, so events must be
 * handled one at a time, as a flow collector does. A start that ends connected, in error or with a
 * version mismatch terminates the loop, while a connector result launches runConnectionTracker in
 * the given scope and records its job with the URL flow.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.o.S.C
import com.jetbrains.thinclient.connection.ConnectionFlowHandler
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection2.StateHolder
import com.jetbrains.thinclient.session.ConnectedState
import com.jetbrains.thinclient.session.ErrorState
import com.jetbrains.thinclient.session.ThinClientConnector
import com.jetbrains.thinclient.session.VersionMismatchState
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ConnectionTrackerCollector(
  private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val loop: LinkConnectionLoop,
  private val scope: CoroutineScope
) : FlowCollector<Event> {

  /**
   * Disconnect returns early, and so does a URL handed to a live process, so only the remaining
   * case reaches ConnectionFlowHandler.start.
   */
  override suspend fun emit(request: Event) {
    val seed = 19639760546948L.toInt()
    val url = when (request) {
      is LinkConnectionLoop.Disconnect -> {
        LinkConnectionLoop.logger.info(decryptString(1124899982, 1124903139, seed))
        // cancelAndJoin suspends until the tracker job has finished, so the reference is cleared
        // only after that; a null process or job makes this step do nothing.
        lastConnection.element?.job?.cancelAndJoin()
        lastConnection.element = null
        return
      }
      is LinkConnectionLoop.NewConnection -> request.url
    }

    val lastLinkValue = lastLink.element
    // Only a change of URL calls C.t().o(false); repeating the same URL leaves that state alone,
    // and a null lastLink counts as a change on the first event.
    if (lastLinkValue != url) {
      C.t().o(false)
      lastLink.element = url
    }

    val alreadyStarted = lastConnection.element != null
    // A process whose job is no longer active is not reused and falls through to a new start; its
    // record is replaced only if that start yields a connector.
    if (alreadyStarted && lastConnection.element?.job?.isActive == true) {
      val process = lastConnection.element!!
      val urlFlow =
        process.urlFlow

      LinkConnectionLoop.logger.info(decryptString(1124899983, 1124911311, seed) + urlFlow.value.getUrl() +
        decryptString(1124899980, 1124898379, seed) + url)
      // Assigning a new ConnectionInfo to the state flow passes the URL to the running
      // runConnectionTracker without launching another job.
      urlFlow.value = ConnectionInfo(url)
      return
    }

    val connectionArguments = ConnectionFlowArguments(loop.userName, url)
    // The first three branches call loop.terminate(), and only the connector branch stores a new
    // process in lastConnection.
    when (val state = ConnectionFlowHandler.start(connectionArguments)) {
      is ConnectedState -> {
        val session = StateHolder.getInstance().getConnection().t()
        LinkConnectionLoop.logger.info(decryptString(1124899981, -1124899938, seed) + session)
        loop.terminate()
      }
      is ErrorState -> {
        LinkConnectionLoop.logger.error(decryptString(1124899978, -1124923105, seed) + url)
        loop.terminate()
      }
      is VersionMismatchState -> {
        LinkConnectionLoop.logger.error(decryptString(1124899979, 1124894835, seed) + state.clientBuild() +
          decryptString(1124899976, 1124919675, seed) + state.serverBuild())
        loop.terminate()
      }
      is ThinClientConnector -> {
        LinkConnectionLoop.logger.info(decryptString(1124899977, -1124908693, seed))

        // The flow is created before the job, so the tracker starts with this URL and later events
        // can update it through lastConnection.
        val urlFlow = MutableStateFlow(ConnectionInfo(url))
        val job = scope.launch(CoroutineName(decryptString(1124899974, -1124921241, seed))) {
          runConnectionTracker(loop, urlFlow, state)
        }
        lastConnection.element = LinkConnectionLoop.ConnectionProcess(
          urlFlow, job
        )
      }
    }
  }

  private companion object {
    // Per-position masks used while unpacking the string table
    private val SEGMENT_MASKS = intArrayOf(100, 50, 24, 9, 63, 69, 46)

    // Key offset chosen by the first character of an encoded string
    private val KEY_OFFSETS = intArrayOf(
      243, 163, 173, 167, 10, 35, 13, 214, 86, 153,
      174, 32, 24, 1, 70, 11, 138, 29, 129, 235,
      69, 79, 232, 43, 209, 121, 55, 119, 68, 124,
      83, 104, 105, 30, 191, 155, 254, 26, 231, 77,
      132, 107, 36, 71, 101, 2, 133, 201, 3, 46,
      165, 111, 126, 144, 45, 198, 15, 6, 211, 220,
      215, 20, 188, 65, 95, 146, 217, 143, 98, 240,
      25, 203, 190, 189, 9, 109, 223, 81, 241, 80,
      78, 92, 179, 197, 76, 58, 131, 193, 170, 226,
      202, 221, 85, 42, 195, 149, 60, 172, 130, 99,
      175, 185, 187, 228, 204, 62, 210, 113, 162, 18,
      206, 177, 244, 108, 154, 245, 34, 135, 54, 212,
      251, 38, 171, 73, 117, 250, 106, 194, 148, 66,
      17, 238, 186, 89, 247, 27, 242, 116, 157, 176,
      216, 75, 127, 96, 246, 49, 82, 123, 40, 67,
      219, 200, 51, 139, 64, 122, 230, 74, 87, 115,
      91, 110, 158, 249, 128, 145, 47, 178, 237, 169,
      134, 8, 161, 252, 61, 4, 33, 137, 19, 48,
      53, 7, 63, 182, 150, 160, 253, 118, 213, 97,
      112, 159, 12, 229, 181, 31, 23, 233, 22, 208,
      136, 184, 103, 88, 142, 140, 100, 59, 114, 90,
      5, 234, 222, 166, 39, 192, 207, 125, 141, 164,
      168, 94, 205, 147, 72, 227, 37, 16, 196, 236,
      41, 180, 218, 199, 56, 255, 52, 152, 248, 239,
      183, 224, 84, 57, 28, 102, 21, 156, 14, 225,
      151, 93, 44, 50, 0, 120
    )

    /**
     * Holds the encoded entries by index; decryptedStrings caches the decoded text at the same
     * index, so each entry is decoded at most once.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Unpacks two blobs of length-prefixed segments into the encoded string table
    init {
      val strings = arrayOfNulls<String>(10)
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = '6'.code
      var position = -1
      var key = 71
      var lastBlob = false
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var charIndex = 0
        do {
          chars[charIndex] = (chars[charIndex].code xor (key xor SEGMENT_MASKS[charIndex % 7])).toChar()
          charIndex++
        } while (charIndex < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        if (lastBlob) {
          break
        }
        data = ""
        dataLength = data.length
        segmentLength = 15
        position = -1
        key = 90
        lastBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(10)
    }

    // Decodes a table entry on first use and caches the result
    private fun decryptString(encodedIndex: Int, keyBits: Int, seed: Int): String {
      // The first argument is mixed with seed and a fixed mask, and only the low 16 bits select
      // the table slot.
      val index = (encodedIndex xor seed xor 0xfffff00a.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first encoded character picks an offset, which is subtracted from
        // both starting keys.
        val offset = KEY_OFFSETS[chars[0].code and 0xff]
        val mixed = keyBits xor seed
        var evenKey = (mixed and 0xff) - offset
        // Wraps the key into 0..255; for example, a low byte of 10 with offset 243 gives -233,
        // which becomes 23.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys, and each key is updated from the character
        // just produced, so every output depends on the earlier ones at the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the key right by three bits within a byte before mixing in the character;
            // for example, key 23 (00010111) becomes 226 (11100010).
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // A non-null cache slot is what skips decoding on later calls for this index.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
