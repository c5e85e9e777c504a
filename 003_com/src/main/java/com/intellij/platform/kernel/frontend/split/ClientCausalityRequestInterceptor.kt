/*
 * Attaches causality data to outgoing RPC call requests and waits on the causality data carried
 * back by call results. Each outgoing request passes through withClock and then withPatchEngine.
 * Each of these adds one JSON-encoded meta entry when its preconditions hold, and otherwise
 * returns the request unchanged. For each result, a clock read from its meta is awaited before the
 * call completes, and a timeout becomes RpcCausalityTimeout. Meta keys and log texts come from
 * decodeString, which decodes entries of the table built once by unpackStrings and caches each
 * one.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.clientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.coroutines.coroutineContext

object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Per-position XOR key used when unpacking the encoded string table
  private val unpackKey = intArrayOf(102, 94, 25, 101, 54, 68, 80)

  // Seed substitution table for decoding individual strings, indexed by the first char
  private val decodeTable = intArrayOf(
    251, 120, 117, 31, 133, 225, 94, 131, 75, 2,
    186, 123, 248, 171, 172, 158, 163, 60, 5, 55,
    76, 140, 134, 49, 70, 80, 218, 82, 147, 128,
    253, 149, 68, 22, 159, 168, 231, 119, 115, 170,
    64, 200, 99, 154, 14, 226, 74, 109, 132, 101,
    211, 0, 127, 27, 254, 129, 66, 67, 245, 11,
    160, 28, 85, 136, 185, 41, 204, 92, 39, 4,
    40, 232, 230, 51, 7, 235, 10, 110, 244, 184,
    107, 12, 72, 106, 229, 103, 96, 122, 30, 118,
    156, 220, 126, 205, 112, 191, 104, 174, 242, 201,
    150, 47, 182, 166, 145, 8, 6, 61, 207, 137,
    45, 93, 152, 50, 213, 73, 95, 192, 37, 116,
    236, 138, 240, 234, 79, 77, 9, 223, 130, 176,
    86, 87, 249, 183, 88, 139, 17, 215, 114, 252,
    100, 62, 113, 199, 227, 143, 177, 175, 105, 219,
    217, 181, 208, 84, 42, 212, 190, 35, 58, 56,
    189, 255, 89, 53, 250, 90, 224, 71, 25, 194,
    15, 206, 23, 97, 151, 198, 135, 169, 124, 29,
    167, 34, 209, 19, 33, 54, 18, 44, 164, 202,
    1, 157, 141, 210, 196, 180, 233, 216, 193, 46,
    178, 52, 173, 24, 165, 197, 59, 188, 36, 237,
    111, 221, 187, 32, 161, 155, 43, 48, 3, 81,
    179, 38, 238, 69, 203, 63, 78, 13, 246, 121,
    26, 162, 57, 241, 153, 228, 146, 144, 239, 65,
    91, 195, 243, 16, 247, 83, 108, 222, 21, 98,
    20, 214, 142, 125, 102, 148,
  )

  /**
   * Field initializers run in declaration order, so unpackKey must stay above this line because
   * unpackStrings reads it. decodedStrings is the lazily filled cache, one slot per table entry.
   */
  private val encodedStrings: Array<String> = unpackStrings()
  private val decodedStrings = arrayOfNulls<String>(10)

  private val log = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * The serializers are nullable, so a JSON null value in meta decodes to null rather than
   * failing.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    // Each step only extends meta through copy, so the request's other fields pass through
    // untouched.
    return request.withClock().withPatchEngine()
  }

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    val stringKey = 119829292027534L.toInt()
    // There are three early exits: calls marked as without causality, coroutines with no bound
    // DbContext (which db() needs), and a db with no clientClock.
    if (coroutineContext[WithoutCausalityContextElement] != null) return this
    if (!DbContext.isBound()) return this
    val clock = db().clientClock ?: return this
    val element = Json.encodeToJsonElement(clockSerializer, clock.compressed())
    return copy(
      meta = meta + (decodeString(295519445, 295507555, stringKey) to element)
    )
  }

  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    val stringKey = 79751829590164L.toInt()
    val application = ApplicationManager.getApplication()
    // Without a live frontend session there is no executor to ask for the last queued request.
    val clientSession = application.getFrontendSessionOrNull() ?: return this
    if (clientSession.isDisposed) {
      return this
    }
    val lastQueuedRequest = FrontendAsyncRequestExecutor.getInstance(clientSession).lastQueuedRequest
    // -1 means nothing has been queued, so no synchronization entry is sent.
    if (lastQueuedRequest == -1L) return this
    val patchEngineSynchronizationData = PatchEngineSynchronizationData(lastQueuedRequest)
    val element = Json.encodeToJsonElement(patchEngineSerializer, patchEngineSynchronizationData)
    return copy(
      meta = meta + (decodeString(1418123981, -1418129542, stringKey) to element)
    )
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val stringKey = 33186767185392L.toInt()
    // A missing key and a JSON null both give a null clock, and the result is accepted without
    // waiting.
    val clock = result.meta[decodeString(445116334, -445099212, stringKey)]?.let {
      Json.decodeFromJsonElement(clockSerializer, it)
    }
    if (clock == null) return

    // The level check keeps the message, and its decodeString calls, from being built when trace
    // is off.
    if (log.isTraceEnabled) {
      val txContext = coroutineContext[Transactor]
      log.trace(decodeString(445116335, -445114759, stringKey) + txContext +
                decodeString(445116332, 445098875, stringKey) + clock)
    }

    try {
      // This suspends until the local state reaches the received clock. On timeout it logs with
      // the call's display name, then throws RpcCausalityTimeout wrapping the original exception.
      clock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      if (log.isWarnEnabled) {
        log.warn(e, displayName + decodeString(445116333, -445103021, stringKey))
      }
      throw RpcCausalityTimeout(decodeString(445116322, -445109582, stringKey), e)
    }
  }

  // Splits the packed chunks into length-prefixed entries and XORs each entry with the chunk salt
  private fun unpackStrings(): Array<String> {
    val strings = arrayOfNulls<String>(10)
    var count = 0
    // Each triple holds the packed data, the length of its first entry and its salt. Every later
    // entry is preceded by one char whose code is that entry's length.
    val chunks = arrayOf(Triple("", 47, 89), Triple("", 39, 34))
    for ((data, firstLength, salt) in chunks) {
      var length = firstLength
      var pos = -1
      while (true) {
        // The increment skips the length char. On the first pass it moves pos from -1 to 0.
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        for (i in chars.indices) {
          // The key cycles through unpackKey by position inside the entry, restarting at 0 for
          // each entry.
          chars[i] = (chars[i].code xor (salt xor unpackKey[i % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) break
        length = data[pos].code
      }
    }
    @Suppress("UNCHECKED_CAST")
    return strings as Array<String>
  }

  // Decodes and caches one entry of the string table
  private fun decodeString(selector: Int, seed: Int, methodKey: Int): String {
    // Only the low 16 bits are kept, and the result must fall inside the ten-slot table.
    val index = (selector xor methodKey xor 0xffffca5a.toInt()) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index].toCharArray()
    val substitution = decodeTable[chars[0].code and 0xff]
    val mix = seed xor methodKey
    // Two running keys are used: even positions start from the low byte of mix, odd positions from
    // the second byte, each minus the substitution value and wrapped into 0..255. For example, 16
    // − 20 = −4 becomes 252.
    var evenKey = (mix and 0xff) - substitution
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mix and 0xffff) ushr 8) - substitution
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The key is rotated right by 3 within 8 bits and then mixed with the decoded char. Each
        // key therefore depends on earlier chars of its parity, so decoding must run front to
        // back.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    decodedStrings[index] = decoded
    return decoded
  }
}
