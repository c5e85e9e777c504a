/*
 * Pumps frames from a FrameTransport's channel into the transport's frame queue until the
 * coroutine scope stops, the channel closes or no frame is returned, then shuts down the channel
 * and both queues. close is the only entry point: it loops on readFrame, passes each frame to
 * enqueueFrame, sorts exceptions into ones that are only logged and ones forwarded through
 * enqueueError, and finally closes three channels in turn. Every log message text comes from
 * decryptString, which decodes entries of a static table built once by the companion's initializer
 * and caches each decoded entry.
 */
package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException
import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException

/**
 * The transport supplies the channel, the read and enqueue operations and the queues to close. The
 * scope is only checked for isActive between reads, so cancellation is noticed at the next loop
 * turn, not during a blocking readFrame.
 */
class ConnectionCloser(
  private val transport: FrameTransport,
  private val scope: CoroutineScope
) {
  private companion object {
    /**
     * Raw table entries as the initializer leaves them, indexed by the slot that decryptString
     * computes.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache of decoded text, the same size as the raw table; a null slot means that entry has not
     * been decoded yet.
     */
    private val decryptedStrings: Array<String?>

    init {
      // the string table is stored as two masked blocks of length-prefixed chunks
      val strings = arrayOfNulls<String>(16)
      var count = 0
      var data = ""
      var dataLength = data.length
      // Each chunk's length is the code of the character just before it, but the first chunk of
      // each block takes its length from this literal. Position starts at -1 so the increment at
      // the loop head lands on 0.
      var chunkLength = '+'.code
      var position = -1
      var blockKey = 59
      var lastBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Every character is xored with the block key combined with one of seven masks chosen by
          // its index in the chunk, so index 7 reuses the mask of index 0.
          chars[index] = (chars[index].code xor (blockKey xor charMask(index % 7))).toChar()
          index++
        } while (index < chars.size)
        // count advances once per chunk and must stay below 16, or this store throws.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // If a length character remains, read it and decode the next chunk of the same block.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // When the first block runs out, the second is loaded with its own start length and key;
        // lastBlock makes the loop stop once that one is exhausted too.
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = '3'.code
        position = -1
        blockKey = 105
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(16)
    }

    /**
     * index % 7 yields 0 to 6, so every branch is reachable and slot 6 takes the else value.
     */
    private fun charMask(slot: Int): Int = when (slot) {
      0 -> 39
      1 -> 111
      2 -> 25
      3 -> 103
      4 -> 49
      5 -> 89
      else -> 101
    }

    // decodes a table entry once and caches the result
    fun decryptString(id: Int, mask: Int, key: Int): String {
      // The slot is id and key xored with a constant and cut to 16 bits; it must land inside the
      // 16-entry table or the lookup throws.
      val slot = (id xor key xor 0x1a09) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first raw character picks a shift, which is subtracted from both
        // starting keys.
        val shift = keyShift(chars[0].code and 0xff)
        val mixed = mask xor key
        // Even positions start from the low byte of mask xor key, odd positions from the next
        // byte. Wrapping keeps both in 0..255: a low byte of 10 with shift 30 gives -20, then 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the key is rotated right by three bits within a byte and xored
            // with the decoded character, so later characters depend on earlier output; key 1
            // rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Later calls with the same slot return this cached text without decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    /**
     * Maps a byte value to a shift; only 255 falls to the else branch.
     */
    private fun keyShift(value: Int): Int = when (value) {
      0 -> 19
      1 -> 190
      2 -> 97
      3 -> 228
      4 -> 24
      5 -> 146
      6 -> 152
      7 -> 208
      8 -> 149
      9 -> 90
      10 -> 55
      11 -> 233
      12 -> 220
      13 -> 64
      14 -> 2
      15 -> 158
      16 -> 192
      17 -> 18
      18 -> 212
      19 -> 69
      20 -> 179
      21 -> 34
      22 -> 140
      23 -> 43
      24 -> 207
      25 -> 201
      26 -> 248
      27 -> 81
      28 -> 174
      29 -> 196
      30 -> 243
      31 -> 138
      32 -> 62
      33 -> 106
      34 -> 172
      35 -> 36
      36 -> 171
      37 -> 22
      38 -> 76
      39 -> 163
      40 -> 169
      41 -> 126
      42 -> 39
      43 -> 6
      44 -> 244
      45 -> 101
      46 -> 133
      47 -> 21
      48 -> 129
      49 -> 135
      50 -> 127
      51 -> 157
      52 -> 251
      53 -> 7
      54 -> 164
      55 -> 223
      56 -> 92
      57 -> 203
      58 -> 121
      59 -> 114
      60 -> 240
      61 -> 89
      62 -> 249
      63 -> 186
      64 -> 195
      65 -> 246
      66 -> 182
      67 -> 73
      68 -> 252
      69 -> 44
      70 -> 234
      71 -> 245
      72 -> 217
      73 -> 23
      74 -> 214
      75 -> 221
      76 -> 130
      77 -> 84
      78 -> 74
      79 -> 185
      80 -> 65
      81 -> 48
      82 -> 117
      83 -> 93
      84 -> 255
      85 -> 237
      86 -> 188
      87 -> 29
      88 -> 187
      89 -> 173
      90 -> 77
      91 -> 167
      92 -> 0
      93 -> 41
      94 -> 137
      95 -> 20
      96 -> 27
      97 -> 165
      98 -> 42
      99 -> 132
      100 -> 17
      101 -> 175
      102 -> 38
      103 -> 63
      104 -> 102
      105 -> 193
      106 -> 236
      107 -> 235
      108 -> 31
      109 -> 189
      110 -> 49
      111 -> 215
      112 -> 180
      113 -> 231
      114 -> 9
      115 -> 59
      116 -> 66
      117 -> 79
      118 -> 88
      119 -> 118
      120 -> 10
      121 -> 83
      122 -> 160
      123 -> 144
      124 -> 213
      125 -> 155
      126 -> 98
      127 -> 197
      128 -> 82
      129 -> 204
      130 -> 219
      131 -> 122
      132 -> 30
      133 -> 47
      134 -> 103
      135 -> 162
      136 -> 153
      137 -> 15
      138 -> 183
      139 -> 225
      140 -> 216
      141 -> 80
      142 -> 142
      143 -> 87
      144 -> 26
      145 -> 50
      146 -> 45
      147 -> 53
      148 -> 218
      149 -> 115
      150 -> 177
      151 -> 147
      152 -> 209
      153 -> 227
      154 -> 70
      155 -> 247
      156 -> 198
      157 -> 28
      158 -> 13
      159 -> 232
      160 -> 178
      161 -> 67
      162 -> 78
      163 -> 229
      164 -> 206
      165 -> 242
      166 -> 210
      167 -> 159
      168 -> 222
      169 -> 156
      170 -> 200
      171 -> 161
      172 -> 120
      173 -> 250
      174 -> 139
      175 -> 40
      176 -> 111
      177 -> 239
      178 -> 238
      179 -> 11
      180 -> 1
      181 -> 72
      182 -> 123
      183 -> 151
      184 -> 113
      185 -> 100
      186 -> 145
      187 -> 128
      188 -> 99
      189 -> 52
      190 -> 54
      191 -> 125
      192 -> 154
      193 -> 60
      194 -> 85
      195 -> 141
      196 -> 253
      197 -> 184
      198 -> 254
      199 -> 181
      200 -> 168
      201 -> 194
      202 -> 51
      203 -> 241
      204 -> 110
      205 -> 131
      206 -> 57
      207 -> 46
      208 -> 71
      209 -> 25
      210 -> 136
      211 -> 33
      212 -> 230
      213 -> 16
      214 -> 68
      215 -> 14
      216 -> 61
      217 -> 170
      218 -> 3
      219 -> 119
      220 -> 166
      221 -> 4
      222 -> 124
      223 -> 191
      224 -> 224
      225 -> 96
      226 -> 37
      227 -> 148
      228 -> 199
      229 -> 105
      230 -> 32
      231 -> 5
      232 -> 12
      233 -> 58
      234 -> 56
      235 -> 143
      236 -> 8
      237 -> 150
      238 -> 109
      239 -> 116
      240 -> 134
      241 -> 95
      242 -> 226
      243 -> 35
      244 -> 176
      245 -> 86
      246 -> 107
      247 -> 205
      248 -> 112
      249 -> 91
      250 -> 94
      251 -> 202
      252 -> 75
      253 -> 211
      254 -> 108
      else -> 104
    }
  }

  public suspend fun close() {
    // One key is shared by every decryptString call in this method.
    val stringKey = 121955280258782L.toInt()
    FrameTransport.LOGGER.info(transport.name + decryptString(-316105513, 316095411, stringKey))
    try {
      while (true) {
        if (!scope.isActive) break
        if (!transport.channel.isOpen) break
        // A null frame ends the loop normally after a log line.
        val frame = transport.readFrame()
        if (frame == null) {
          FrameTransport.LOGGER.info(transport.name + decryptString(-316105514, -316091231, stringKey))
          break
        }
        // Frames are handed to the transport's queue in the order they were read.
        transport.enqueueFrame(frame)
      }
    } catch (ex: CancellationException) {
      // Cancellation and the closed or interrupted channel cases are only logged at info level and
      // not forwarded, so the teardown below still runs afterwards.
      FrameTransport.LOGGER.info(transport.name + decryptString(-316105515, 316104440, stringKey))
    } catch (ex: ClosedByInterruptException) {
      FrameTransport.LOGGER.info(transport.name + decryptString(-316105516, -316112574, stringKey))
    } catch (ex: InterruptedException) {
      FrameTransport.LOGGER.info(transport.name + decryptString(-316105517, -316090994, stringKey))
    } catch (ex: ClosedChannelException) {
      FrameTransport.LOGGER.info(transport.name + decryptString(-316105518, -316092662, stringKey))
    } catch (ex: NeedsReadException) {
      FrameTransport.LOGGER.info(transport.name + decryptString(-316105519, -316087618, stringKey))
    } catch (ex: Throwable) {
      // Any other error is first logged with its message.
      FrameTransport.LOGGER.info(transport.name + decryptString(-316105520, -316080139, stringKey) + ex.message)
      // only errors with a message that lacks the marker text are forwarded
      val isRecoverable = ex.message?.let { !it.contains(decryptString(-316105505, -316081118, stringKey)) } ?: false
      // A null message makes this false, so such errors are only logged and never forwarded.
      if (isRecoverable) {
        // IOExceptions skip the error-level log but are still forwarded.
        if (ex !is IOException) {
          FrameTransport.LOGGER.error(transport.name + decryptString(-316105506, -316083880, stringKey) + ex.message, ex)
        }
        FrameTransport.LOGGER.info(transport.name + decryptString(-316105507, -316087987, stringKey) + ex.message)
        // Passes the error to the transport's error queue.
        transport.enqueueError(ex)
      }
    }
    try {
      // The hash code only identifies the channel in the log line.
      val id = transport.channel.hashCode()
      val isOpened = transport.channel.isOpen
      FrameTransport.LOGGER.info(transport.name + decryptString(-316105508, 316109306, stringKey) + id + decryptString(-316105509, -316092613, stringKey) + isOpened + "")
      // Each close has its own try, so a failure closing one channel does not stop the later ones
      // from closing.
      transport.channel.close()
    } catch (ignored: Throwable) {
    }
    try {
      FrameTransport.LOGGER.info(transport.name + decryptString(-316105510, -316110602, stringKey))
      // Runs only after the read loop has ended, so no further enqueueFrame call from this method
      // follows it.
      transport.frameChannel.channel.close()
    } catch (ignored: Throwable) {
    }
    try {
      FrameTransport.LOGGER.info(transport.name + decryptString(-316105511, 316089351, stringKey))
      // The error queue is closed last, after any enqueueError call made in the catch above.
      transport.errorChannel.channel.close()
    } catch (ignored: Throwable) {
    }
  }

}
