/*
 * Wraps an already-open SocketChannel as a Connection and tracks its connect lifecycle in the
 * connected property. The constructor subscribes a logger to state changes, then starts a
 * background job on Dispatchers.IO. The job finishes the connect, publishes CompletedState or
 * FailedState, and then runs ConnectWaitCoroutine until the link ends. When the lifetime
 * terminates, closeSocketOnCancel cancels the job and closes the socket. Log text is built from an
 * encoded string table in the companion, decoded on first use and cached.
 */
package com.intellij.platform.split.connection.socket

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.platform.split.connection.creators.logger
import com.intellij.platform.split.connection.property.CancelledState
import com.intellij.platform.split.connection.property.CompletedState
import com.intellij.platform.split.connection.property.FailedState
import com.intellij.platform.split.connection.property.ConnectionState
import com.intellij.platform.split.connection.property.SyncProperty
import com.intellij.platform.split.connection.settings.values.ConnectionSettings
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseWithPrev
import java.io.IOException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible

/**
 * The lifetime bounds both the state subscription and the background job, and the socket must
 * still be open when the object is built.
 */
class SocketChannelConnection(lifetime: Lifetime, id: String, private val socket: SocketChannel) : Connection {
  /**
   * Prefixes every log message, so messages from different connections can be told apart by id.
   */
  override val name: String = decodeString(-1081065360 - 23783, 1081065360 + 33540, 122476368520145L.toInt()) + id

  /**
   * Starts empty and is filled once by the background job: FailedState through trySetValue on each
   * failure path, CompletedState through set after a confirmed connect.
   */
  override val connected: SyncProperty = SyncProperty()

  /**
   * Exposes the socket itself, so callers read and write the same channel the job watches and
   * closes.
   */
  override val byteChannel: ByteChannel = socket

  init {
    // Fails with IllegalArgumentException before any subscription or job exists, so a closed
    // socket leaves nothing running.
    require(socket.isOpen) {
      name + decodeString(-1081065360 - 23778, -1081065360 - 35992, 122476368520145L.toInt()) + javaClass.simpleName +
      decodeString(-1081065360 - 23777, 1081065360 + 45312, 122476368520145L.toInt())
    }
    // Bound to the lifetime, so logging of state changes stops when the connection's lifetime
    // ends.
    connected.adviseWithPrev(lifetime, ::onConnectedChanged)
    // closeSocketOnCancel receives the launched Job, and the IO dispatcher keeps the blocking
    // socket calls off other threads.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      decodeString(-1081065360 - 23780, -1081065360 - 48150, 122476368520145L.toInt()),
      ConnectionSettings.timeout.value,
      { job -> closeSocketOnCancel(job) },
      Dispatchers.IO
    ) {
      // One key shared by every decodeString call in this block; only the index and seed arguments
      // differ per message.
      val stringKey = 111483804794371L.toInt()
      val retryDelay = 10.milliseconds
      try {
        logger.debug { name + decodeString(661248150 + 58825, 661248150 + 49485, stringKey) }
        try {
          logger.trace { name + decodeString(661248150 + 58810, 661379220 - 59327, stringKey) }
          // finishConnect may block, and runInterruptible lets coroutine cancellation interrupt
          // that thread instead of waiting for the call to return.
          runInterruptible { socket.finishConnect() }
        }
        catch (e: Throwable) {
          // Any failure to finish connecting ends the job here with the cause stored in the state,
          // and the success path below is skipped.
          logger.warn(name + decodeString(661248150 + 58811, -661379220 + 62814, stringKey), e)
          connected.trySetValue(FailedState(e))
          return@launchAndJoinOnTerminationWithSoftCancellation
        }
        logger.trace { name + decodeString(661248150 + 58812, -661248150 - 49797, stringKey) }
        // Polls every 10 ms because finishConnect can return without the socket being connected
        // yet; the loop also exits if the socket is closed meanwhile, for example by
        // closeSocketOnCancel.
        while (!socket.isConnected && socket.isOpen) {
          delay(retryDelay)
        }
        // A socket closed before connecting is reported as an IOException failure rather than as
        // completion.
        if (!socket.isOpen) {
          logger.trace { name + decodeString(661248150 + 58813, 661248150 + 62089, stringKey) }
          connected.trySetValue(FailedState(IOException(decodeString(661248150 + 58814, 661248150 + 59007, stringKey))))
          return@launchAndJoinOnTerminationWithSoftCancellation
        }
        logger.debug { name + decodeString(661248150 + 58815, 661248150 + 55540, stringKey) }
        // Reached only when the socket is both connected and open.
        connected.set(CompletedState)
        logger.debug { name + decodeString(661248150 + 58816, -661248150 - 65000, stringKey) }
        // poll until the socket drops its connection
        try {
          // Any throwable from the wait is logged and rethrown, so the outer handlers below decide
          // between cancellation and failure.
          ConnectWaitCoroutine(this@SocketChannelConnection).run()
        }
        catch (e: Throwable) {
          logger.debug { name + decodeString(661248150 + 58802, 661248150 + 63388, stringKey) }
          throw e
        }
        logger.debug { name + decodeString(661248150 + 58817, 661248150 + 53760, stringKey) }
        logger.debug { name + decodeString(661248150 + 58803, 661248150 + 51310, stringKey) }
      }
      catch (e: CancellationException) {
        // Cancellation is rethrown without setting a failed state, so the coroutine machinery sees
        // a normal cancel.
        logger.debug { name + decodeString(661248150 + 58804, -661379220 + 58704, stringKey) }
        throw e
      }
      catch (e: Throwable) {
        // Any other error is logged with its message and recorded as FailedState.
        logger.warn(name + decodeString(661248150 + 58805, -661248150 - 59501, stringKey) + e.message, e)
        connected.trySetValue(FailedState(e))
      }
    }
  }

  /** Polls until the socket drops its connection. */
  internal suspend fun startConnectLoop() {
    // Checks every 50 ms and returns on the first check that finds the socket not connected.
    while (socket.isConnected) {
      delay(50.milliseconds)
    }
  }

  /**
   * asNullable turns an absent previous value into null, so the first emission is logged with no
   * old state.
   */
  private fun onConnectedChanged(old: Maybe<ConnectionState>, new: ConnectionState) {
    val log = logger
    log.info(describeChange(old.asNullable, new))
  }

  /**
   * Cancelling the job first stops the connect logic. Closing the socket then ends a blocking
   * finishConnect or either wait loop, and cancellation exceptions from close propagate while
   * other errors are only logged.
   */
  private fun closeSocketOnCancel(job: Job) {
    job.cancel()
    if (socket.isOpen) {
      val log = logger
      try {
        socket.close()
      }
      catch (e: ProcessCanceledException) {
        throw e
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Throwable) {
        log.warn(null, e)
      }
    }
  }

  private companion object {
    /**
     * Holds the 24 encoded entries built by the init block; decodeString reads them by slot.
     */
    private val encodedStrings: Array<String?>

    /**
     * Cache of decoded entries, parallel to encodedStrings; null means not decoded yet.
     */
    private val decodedStrings: Array<String?>

    // Builds the table of encoded strings that decodeString works on.
    init {
      val table = arrayOfNulls<String>(24)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var position = -1
      var mask = 31
      var secondBlock = false
      // Walks the data in chunks whose length is read from the character just before each chunk,
      // XORs each character with the mask combined with a 7-value cycling key, and stores one
      // interned entry per chunk. A second pass uses a different chunk length and mask, and the
      // loop ends after it.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
          val key = when (index % 7) {
            0 -> 115
            1 -> 68
            2 -> 120
            3 -> 2
            4 -> 98
            5 -> 27
            else -> 1
          }
          chars[index] = (chars[index].code xor (mask xor key)).toChar()
        }
        table[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (secondBlock) {
          break
        }
        data = ""
        dataLength = data.length
        chunkLength = 7
        position = -1
        mask = 32
        secondBlock = true
      }
      encodedStrings = table
      decodedStrings = arrayOfNulls(24)
    }

    // Decodes an entry of the string table once and caches the result.
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Maps the caller's index through key and a fixed constant to a 16-bit slot, so the same
      // index with a different key selects a different entry.
      val slot = (index xor key xor 0xffff805b.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val charArray = encodedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a per-entry shift from this table.
        val shift = when (charArray[0].code and 0xff) {
          0 -> 173
          1 -> 55
          2 -> 116
          3 -> 195
          4 -> 147
          5 -> 186
          6 -> 15
          7 -> 182
          8 -> 203
          9 -> 67
          10 -> 23
          11 -> 171
          12 -> 187
          13 -> 228
          14 -> 241
          15 -> 145
          16 -> 99
          17 -> 18
          18 -> 151
          19 -> 154
          20 -> 189
          21 -> 168
          22 -> 80
          23 -> 198
          24 -> 60
          25 -> 248
          26 -> 22
          27 -> 41
          28 -> 121
          29 -> 26
          30 -> 178
          31 -> 122
          32 -> 25
          33 -> 232
          34 -> 96
          35 -> 201
          36 -> 230
          37 -> 44
          38 -> 253
          39 -> 236
          40 -> 69
          41 -> 59
          42 -> 68
          43 -> 33
          44 -> 127
          45 -> 63
          46 -> 75
          47 -> 100
          48 -> 219
          49 -> 131
          50 -> 78
          51 -> 35
          52 -> 184
          53 -> 252
          54 -> 114
          55 -> 42
          56 -> 224
          57 -> 238
          58 -> 153
          59 -> 13
          60 -> 243
          61 -> 95
          62 -> 82
          63 -> 76
          64 -> 183
          65 -> 48
          66 -> 50
          67 -> 47
          68 -> 34
          69 -> 16
          70 -> 88
          71 -> 10
          72 -> 109
          73 -> 32
          74 -> 31
          75 -> 202
          76 -> 210
          77 -> 45
          78 -> 128
          79 -> 70
          80 -> 72
          81 -> 160
          82 -> 71
          83 -> 250
          84 -> 149
          85 -> 9
          86 -> 197
          87 -> 225
          88 -> 235
          89 -> 112
          90 -> 24
          91 -> 220
          92 -> 111
          93 -> 129
          94 -> 133
          95 -> 175
          96 -> 113
          97 -> 134
          98 -> 155
          99 -> 64
          100 -> 239
          101 -> 156
          102 -> 141
          103 -> 205
          104 -> 222
          105 -> 87
          106 -> 174
          107 -> 0
          108 -> 20
          109 -> 52
          110 -> 12
          111 -> 163
          112 -> 46
          113 -> 61
          114 -> 40
          115 -> 28
          116 -> 27
          117 -> 73
          118 -> 142
          119 -> 139
          120 -> 247
          121 -> 36
          122 -> 218
          123 -> 110
          124 -> 192
          125 -> 212
          126 -> 1
          127 -> 200
          128 -> 188
          129 -> 208
          130 -> 37
          131 -> 159
          132 -> 215
          133 -> 172
          134 -> 130
          135 -> 157
          136 -> 86
          137 -> 66
          138 -> 54
          139 -> 4
          140 -> 193
          141 -> 242
          142 -> 196
          143 -> 181
          144 -> 17
          145 -> 191
          146 -> 53
          147 -> 226
          148 -> 21
          149 -> 103
          150 -> 3
          151 -> 135
          152 -> 94
          153 -> 246
          154 -> 237
          155 -> 7
          156 -> 118
          157 -> 83
          158 -> 43
          159 -> 6
          160 -> 231
          161 -> 84
          162 -> 79
          163 -> 105
          164 -> 106
          165 -> 206
          166 -> 101
          167 -> 91
          168 -> 126
          169 -> 245
          170 -> 2
          171 -> 233
          172 -> 8
          173 -> 138
          174 -> 117
          175 -> 221
          176 -> 136
          177 -> 194
          178 -> 229
          179 -> 140
          180 -> 213
          181 -> 137
          182 -> 166
          183 -> 39
          184 -> 98
          185 -> 244
          186 -> 251
          187 -> 162
          188 -> 180
          189 -> 107
          190 -> 158
          191 -> 120
          192 -> 143
          193 -> 148
          194 -> 255
          195 -> 132
          196 -> 152
          197 -> 185
          198 -> 176
          199 -> 249
          200 -> 123
          201 -> 56
          202 -> 227
          203 -> 57
          204 -> 164
          205 -> 49
          206 -> 104
          207 -> 161
          208 -> 169
          209 -> 167
          210 -> 58
          211 -> 150
          212 -> 165
          213 -> 204
          214 -> 254
          215 -> 102
          216 -> 77
          217 -> 124
          218 -> 5
          219 -> 119
          220 -> 11
          221 -> 51
          222 -> 216
          223 -> 214
          224 -> 19
          225 -> 65
          226 -> 92
          227 -> 211
          228 -> 74
          229 -> 125
          230 -> 144
          231 -> 93
          232 -> 170
          233 -> 89
          234 -> 30
          235 -> 81
          236 -> 90
          237 -> 207
          238 -> 115
          239 -> 240
          240 -> 97
          241 -> 85
          242 -> 199
          243 -> 146
          244 -> 209
          245 -> 179
          246 -> 190
          247 -> 234
          248 -> 38
          249 -> 223
          250 -> 217
          251 -> 177
          252 -> 14
          253 -> 108
          254 -> 29
          else -> 62
        }
        val mixed = seed xor key
        // Subtracts the shift modulo 256; for example, a low byte of 10 with shift 55 gives -45,
        // corrected to 211.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // Takes the second byte of the mixed value as the starting key for odd positions.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own running key. After each character, that key is
        // rotated right by 3 bits within a byte and XORed with the decoded character; for example,
        // key 1 rotates to 32 before the XOR.
        for (k in charArray.indices) {
          if (k % 2 == 0) {
            charArray[k] = (charArray[k].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor charArray[k].code) and 0xff
          }
          else {
            charArray[k] = (charArray[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor charArray[k].code) and 0xff
          }
        }
        // Interning and caching mean later calls for the same slot skip decoding and return the
        // identical String instance.
        decodedStrings[slot] = String(charArray).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
