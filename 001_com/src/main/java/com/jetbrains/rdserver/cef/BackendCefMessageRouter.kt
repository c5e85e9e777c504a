/*
 * Routes browser queries that arrive as RdCefQuery model objects to registered
 * CefMessageRouterHandler instances and turns each handler's asynchronous answer into an
 * RdCefQueryResponse. handleQuery offers the query to each handler in list order and suspends on
 * the first one that accepts it, while its callback sits in pendingQueries. removeHandler and
 * cancelPending reach into pendingQueries to cancel callbacks that are still waiting. Log and
 * cancel messages come from a string table that the companion object unpacks once and decodes
 * lazily on demand.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.logger
import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler

private val LOG = logger<BackendCefMessageRouter>()

/**
 * The config is only handed to the CefMessageRouter superclass; this class keeps its own handler
 * list and pending-query map.
 */
class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {

  // A copy-on-write list lets handleQuery iterate a snapshot while handlers are added or removed
  // concurrently.
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
  // Every access synchronizes on this map itself; an entry lives from the moment a handler accepts
  // a query until handleQuery's finally block removes it.
  private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()

  override fun dispose() {
  }

  // With first set the handler goes to index 0, so handleQuery offers queries to it before all
  // others; duplicates are kept and true is always returned.
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) {
      handlers.add(0, handler)
    }
    else {
      handlers.add(handler)
    }

    return true
  }

  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    val removed = handlers.remove(handler)
    // Pending callbacks are cancelled only when the handler was actually in the list.
    if (removed) {
      synchronized(pendingQueries) {
        pendingQueries[handler].forEach {
          it.cancel(decryptString(1142012910 - 10843, -1142012910 - 10665, 10304768568786L.toInt()))
        }
      }
    }
    return removed
  }

  // A null argument matches everything: cancelPending(b, null) cancels every callback whose
  // browser is b under any handler, and cancelPending(null, null) cancels all of them.
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      for (entry in pendingQueries.entrySet()) {
        val callbacks = when {
                          handler != null && handler == entry.key -> entry.value
                          handler == null -> entry.value
                          else -> continue
                        }

        for (callback in callbacks) {
          if (browser == null || browser == callback.browser) {
            callback.cancel(decryptString(1053540660 + 59851, 1053540660 + 52503, 108457567770299L.toInt()))
          }
        }
      }
    }
  }

  // If no handler returns true from onQuery, the result is a failure with code -1 and a null
  // message.
  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse {
    log(browser, query) {
      decryptString(2040628830 + 10451, -2040628830 - 11684, 80992238949240L.toInt()) + query.persistent +
      decryptString(2040628830 + 10456, -2040628830 - 6119, 80992238949240L.toInt()) + query.request
    }

    val frame = query.frame.fromModel()
    for (handler in handlers) {
      // A fresh callback per attempt means a handler that declines leaves nothing registered.
      val callback = CompletableCefQueryCallback(browser)
      val handled = handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)
      if (handled) {
        log(browser, query) { decryptString(-345238380 - 5456, -345238380 - 19878, 16346300252939L.toInt()) + handler }
        // Registering before await lets removeHandler or cancelPending cancel this callback while
        // the coroutine is suspended.
        synchronized(pendingQueries) {
          pendingQueries.putValue(handler, callback)
        }

        val response = try {
          callback.await()
        }
        catch (e: CancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decryptString(1427745510 + 2979, 1427745510 + 5202, 46193801022149L.toInt()) }
          throw e
        }
        catch (e: OurCancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decryptString(1002161220 - 20851, -1002161220 + 38149, 58507046620828L.toInt()) + e.message }
          return RdCefQueryFailure(-1, e.message)
        }
        finally {
          synchronized(pendingQueries) {
            pendingQueries.remove(handler, callback)
          }
        }
        log(browser, query) { decryptString(1511892450 + 54972, -1511892450 - 42535, 95667613466828L.toInt()) + response }
        return response
      }
    }

    log(browser, query) { decryptString(-1024443120 - 45706, -1024443120 - 21221, 136359892219605L.toInt()) }
    return RdCefQueryFailure(-1, null)
  }

  // The message lambda is only invoked when debug logging is on, so its concatenation costs
  // nothing otherwise.
  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(decryptString(-1590403380 - 53059, 1590403380 + 28264, 140388005573571L.toInt()) + browser.identifier +
                decryptString(-1590403380 - 53060, -1590403380 - 52415, 140388005573571L.toInt()) + query.queryId +
                decryptString(-1590403380 - 53057, -1590403380 - 30895, 140388005573571L.toInt()) + messageProvider())
    }
  }

  companion object {
    /**
     * Seven values applied cyclically by character position within a chunk.
     */
    private val CHUNK_MASKS = intArrayOf(17, 100, 58, 109, 46, 35, 36)

    /**
     * Exactly 256 entries, so indexing by a character code masked with 0xff always stays in range.
     */
    private val KEY_OFFSETS = intArrayOf(
      64, 129, 197, 243, 51, 94, 167, 153, 241, 195,
      245, 159, 218, 227, 188, 224, 95, 232, 84, 228,
      49, 229, 87, 32, 143, 140, 48, 114, 162, 134,
      127, 176, 148, 50, 200, 67, 4, 103, 152, 101,
      61, 77, 163, 216, 7, 157, 244, 139, 175, 62,
      141, 215, 126, 117, 55, 28, 236, 131, 211, 96,
      109, 207, 21, 145, 233, 119, 6, 47, 123, 201,
      31, 73, 36, 75, 100, 147, 11, 25, 234, 205,
      66, 179, 26, 122, 128, 22, 242, 102, 12, 178,
      186, 29, 226, 39, 135, 133, 212, 190, 10, 37,
      132, 35, 14, 59, 40, 74, 54, 89, 110, 208,
      250, 144, 189, 106, 222, 164, 104, 80, 225, 86,
      237, 57, 214, 92, 124, 52, 191, 168, 198, 204,
      99, 248, 5, 142, 251, 30, 93, 79, 192, 230,
      63, 156, 115, 219, 15, 105, 130, 19, 76, 181,
      239, 120, 206, 136, 172, 23, 46, 231, 210, 20,
      146, 118, 196, 155, 18, 42, 38, 138, 221, 111,
      255, 1, 220, 53, 68, 41, 151, 112, 170, 199,
      247, 165, 209, 187, 81, 249, 70, 17, 0, 60,
      58, 125, 213, 173, 72, 71, 44, 97, 158, 161,
      177, 217, 149, 43, 56, 180, 246, 174, 235, 108,
      45, 83, 137, 171, 160, 194, 90, 113, 3, 253,
      184, 69, 116, 252, 169, 203, 34, 150, 88, 8,
      16, 33, 107, 9, 166, 183, 240, 254, 85, 78,
      24, 223, 13, 98, 182, 238, 202, 2, 193, 27,
      121, 91, 154, 82, 65, 185
    )

    /**
     * Both arrays share slot numbers; decryptedStrings caches each decoded value after its first
     * use.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val unpacked = arrayOfNulls<String>(18)
      val count = unpackStrings("", 7, 7, unpacked, 0)
      // The second call starts writing at the count returned by the first, so the two sets of
      // entries sit one after the other in the 18 slots.
      unpackStrings("", 17, 124, unpacked, count)
      encryptedStrings = unpacked
      decryptedStrings = arrayOfNulls(18)
    }

    // Splits the packed data into length-prefixed chunks and removes the per-character XOR mask of each chunk.
    private fun unpackStrings(data: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // With mask 7, the character at index 8 is XORed with 7 xor CHUNK_MASKS[1], which is 7
          // xor 100 = 99.
          chars[index] = (chars[index].code xor (mask xor CHUNK_MASKS[index % 7])).toChar()
          index++
        }
        while (index < chars.size)
        target[count++] = String(chars).intern()
        position += length
        // Returns the next free slot index so a later call can append after it.
        if (position >= data.length) {
          return count
        }
        // Each chunk after the first is preceded by one character whose code gives its length.
        length = data[position].code
        position++
      }
    }

    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of index xor seed xor 0x7c42 are kept, and the result must fall
      // within the 18 table slots.
      val slot = (index xor seed xor 0x7c42) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val offset = KEY_OFFSETS[chars[0].code and 0xff]
        // Even positions use the low byte of key xor seed minus the offset, and odd positions use
        // the second byte minus the same offset.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        // Wraps into 0..255: a low byte of 10 with offset 64 gives -54, which becomes 202.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The shift pair masked with 0xff rotates the 8-bit key right by 3 (1 becomes 32), and
            // it is then mixed with the decoded character, so each key depends on the previous
            // character of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Later calls for the same slot return the cached string without decoding it again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
