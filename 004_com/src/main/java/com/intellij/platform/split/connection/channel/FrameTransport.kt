/*
 * Carries length-prefixed frames over a ByteChannel. writeFrame sends a four-byte size followed by
 * the frame bytes, and readFrame reads the size, checks it, reads that many bytes and hands them
 * to FrameParser. Parsed frames and errors are queued through the internal enqueue methods into
 * unbounded channels. receive takes message frames straight from the frame channel, while close
 * starts coroutines that drain both channels into shared flows, which subscribeFrames and
 * subscribeErrors collect. start must run before receive, receive refuses to work once close has
 * run, and log texts come from an encoded table that is decoded lazily per slot.
 */
package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.transport.channel.frame.ConnectionChannel
import com.intellij.platform.split.connection.transport.channel.frame.FrameParser
import com.intellij.platform.split.connection.transport.channel.frame.Heartbeat
import com.intellij.platform.split.connection.transport.channel.frame.Message2
import com.intellij.platform.split.connection.transport.channel.frame.ReceiveException
import com.intellij.platform.split.connection.socket.Connection2
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * lifetime bounds the coroutine launched by start and the forwarding coroutines launched by close;
 * subscribers pass their own lifetimes. The given name is appended to a decoded prefix to form the
 * logging name.
 */
class FrameTransport(
    private val lifetime: Lifetime,
    name: String,
    internal val channel: ByteChannel
) : Transport2, Connection2 {

    companion object {
        /**
         * Encoded strings built once by the init block below and indexed by slot; decryptString
         * applies a further per-call key to these before caching.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Per-slot cache of decoded strings, the same size as the encoded table; a null entry
         * means that slot has not been decoded yet.
         */
        private val decryptedStrings: Array<String?>

        // Decodes the packed string table
        init {
            // count is the next free slot, so chunks fill slots in the order they are read.
            val strings = arrayOfNulls<String>(40)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 8
            var offset = -1
            var key = 113
            var secondPart = false
            // Each step reads a chunk starting just after offset, and the character following the
            // chunk gives the next chunk's length. When a pass runs out of data, the loop switches
            // once to a second data string with its own first length and key, then stops.
            while (true) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask cycles through seven values by position and is combined with the
                    // pass key, so the same character decodes differently at different positions.
                    val mask = when (index % 7) {
                        0 -> 4
                        1 -> 119
                        2 -> 9
                        3 -> 57
                        4 -> 124
                        5 -> 32
                        else -> 120
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                // offset now points at the length character after the chunk, which is why offset
                // is pre-incremented before the next substring.
                offset += chunkLength
                if (offset < dataLength) {
                    chunkLength = data[offset].code
                    continue
                }
                // secondPart lets the data be switched only once, so at most two passes run.
                if (secondPart) {
                    break
                }
                secondPart = true
                data = ""
                dataLength = data.length
                chunkLength = 42
                offset = -1
                key = 116
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(40)
        }

        internal val LOGGER = Logger.getInstance(FrameTransport::class.java)

        /**
         * Each frame starts with this many bytes holding the payload length as an Int, in
         * ByteBuffer's default big-endian order.
         */
        private const val HEADER_SIZE = 4
        /**
         * Frames whose total size fits in this many bytes reuse a per-thread buffer; larger ones
         * get a buffer allocated for that frame alone.
         */
        private const val BUFFER_SIZE = 64 * 1024
        private const val ZERO = 0
        /**
         * Upper bound on a declared payload length; readFrame throws for anything larger before
         * allocating.
         */
        private const val MAX_FRAME_SIZE = 300_000_000

        /**
         * Per-thread buffers, so threads never share one; writeFrame only writes through a slice,
         * leaving the shared write buffer's position at zero.
         */
        private val readBuffer = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }
        private val writeBuffer = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

        // Returns the table string selected by the keys, decoding it on first use
        private fun decryptString(slotKey: Int, charKey: Int, methodKey: Int): String {
            // The slot is the low 16 bits of both keys XORed with a constant, so one method key
            // combined with different slot keys selects different entries.
            val slot = (slotKey xor methodKey xor 0xffffefa8.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the first encoded character picks a start value here, and both
                // running keys are offset by it.
                val start = when (chars[0].code and 0xff) {
                    0 -> 162; 1 -> 5; 2 -> 173; 3 -> 86; 4 -> 205; 5 -> 226; 6 -> 120; 7 -> 154
                    8 -> 208; 9 -> 79; 10 -> 152; 11 -> 12; 12 -> 206; 13 -> 150; 14 -> 56; 15 -> 21
                    16 -> 42; 17 -> 153; 18 -> 143; 19 -> 194; 20 -> 28; 21 -> 59; 22 -> 123; 23 -> 113
                    24 -> 34; 25 -> 74; 26 -> 161; 27 -> 64; 28 -> 254; 29 -> 168; 30 -> 128; 31 -> 141
                    32 -> 17; 33 -> 104; 34 -> 220; 35 -> 248; 36 -> 71; 37 -> 187; 38 -> 85; 39 -> 195
                    40 -> 199; 41 -> 41; 42 -> 147; 43 -> 212; 44 -> 98; 45 -> 191; 46 -> 43; 47 -> 223
                    48 -> 213; 49 -> 111; 50 -> 204; 51 -> 250; 52 -> 70; 53 -> 148; 54 -> 189; 55 -> 124
                    56 -> 8; 57 -> 170; 58 -> 188; 59 -> 18; 60 -> 221; 61 -> 14; 62 -> 87; 63 -> 25
                    64 -> 66; 65 -> 76; 66 -> 73; 67 -> 176; 68 -> 110; 69 -> 77; 70 -> 106; 71 -> 26
                    72 -> 130; 73 -> 82; 74 -> 159; 75 -> 229; 76 -> 19; 77 -> 102; 78 -> 9; 79 -> 230
                    80 -> 30; 81 -> 117; 82 -> 193; 83 -> 27; 84 -> 78; 85 -> 61; 86 -> 91; 87 -> 67
                    88 -> 239; 89 -> 54; 90 -> 62; 91 -> 107; 92 -> 182; 93 -> 227; 94 -> 129; 95 -> 65
                    96 -> 196; 97 -> 53; 98 -> 68; 99 -> 233; 100 -> 174; 101 -> 55; 102 -> 157; 103 -> 1
                    104 -> 172; 105 -> 89; 106 -> 46; 107 -> 253; 108 -> 228; 109 -> 186; 110 -> 135; 111 -> 224
                    112 -> 127; 113 -> 11; 114 -> 131; 115 -> 177; 116 -> 255; 117 -> 32; 118 -> 156; 119 -> 179
                    120 -> 245; 121 -> 121; 122 -> 184; 123 -> 20; 124 -> 145; 125 -> 115; 126 -> 72; 127 -> 240
                    128 -> 13; 129 -> 60; 130 -> 37; 131 -> 244; 132 -> 238; 133 -> 119; 134 -> 100; 135 -> 252
                    136 -> 63; 137 -> 88; 138 -> 171; 139 -> 112; 140 -> 241; 141 -> 6; 142 -> 99; 143 -> 165
                    144 -> 237; 145 -> 207; 146 -> 231; 147 -> 142; 148 -> 69; 149 -> 23; 150 -> 178; 151 -> 22
                    152 -> 232; 153 -> 251; 154 -> 50; 155 -> 158; 156 -> 235; 157 -> 200; 158 -> 225; 159 -> 3
                    160 -> 94; 161 -> 134; 162 -> 57; 163 -> 151; 164 -> 45; 165 -> 116; 166 -> 10; 167 -> 96
                    168 -> 192; 169 -> 83; 170 -> 132; 171 -> 38; 172 -> 24; 173 -> 175; 174 -> 242; 175 -> 155
                    176 -> 218; 177 -> 2; 178 -> 219; 179 -> 201; 180 -> 118; 181 -> 190; 182 -> 16; 183 -> 114
                    184 -> 4; 185 -> 109; 186 -> 163; 187 -> 90; 188 -> 84; 189 -> 40; 190 -> 234; 191 -> 198
                    192 -> 169; 193 -> 125; 194 -> 7; 195 -> 249; 196 -> 52; 197 -> 181; 198 -> 0; 199 -> 222
                    200 -> 44; 201 -> 31; 202 -> 210; 203 -> 101; 204 -> 203; 205 -> 133; 206 -> 144; 207 -> 105
                    208 -> 197; 209 -> 217; 210 -> 122; 211 -> 149; 212 -> 95; 213 -> 216; 214 -> 246; 215 -> 185
                    216 -> 243; 217 -> 47; 218 -> 126; 219 -> 81; 220 -> 29; 221 -> 166; 222 -> 33; 223 -> 139
                    224 -> 137; 225 -> 209; 226 -> 183; 227 -> 202; 228 -> 103; 229 -> 211; 230 -> 160; 231 -> 97
                    232 -> 49; 233 -> 48; 234 -> 180; 235 -> 215; 236 -> 15; 237 -> 58; 238 -> 214; 239 -> 75
                    240 -> 93; 241 -> 146; 242 -> 80; 243 -> 51; 244 -> 138; 245 -> 236; 246 -> 167; 247 -> 39
                    248 -> 136; 249 -> 35; 250 -> 108; 251 -> 164; 252 -> 92; 253 -> 140; 254 -> 36
                    else -> 247
                }
                // The low byte of charKey xor methodKey seeds the key for even positions and the
                // next byte seeds the key for odd positions, each minus start and wrapped into
                // 0..255. For example, a low byte of 10 with a start of 200 gives 10 - 200 + 256 =
                // 66.
                val mixed = charKey xor methodKey
                var evenKey = (mixed and 0xff) - start
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - start
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd characters use separate keys. After each character, its key is
                // rotated right by three bits within a byte and XORed with the decoded character,
                // so each character depends on the earlier ones of the same parity. For example, a
                // key of 1 rotates to 32 before that XOR.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Later calls for the same slot return this cached entry without decoding again.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }

    /**
     * Every log line below starts with this name.
     */
    override val name: String =
        decryptString(1256437020 + 26978, -1256437020 - (-15217 and 0xffff), 112015785587157L.toInt()) + name

    /**
     * Frames reach collectors of this flow only after close starts forwarding them from
     * frameChannel. With no replay or buffer, emit waits for every current collector, and a value
     * emitted while nobody collects is dropped.
     */
    private val frameFlow = EventFlow<ConnectionChannel>(
        name = decryptString(1256437020 + 26973, 1256437020 + 19589, 112015785587157L.toInt()),
        MutableSharedFlow<ConnectionChannel>()
    )
    /**
     * Capacity Int.MAX_VALUE is Channel.UNLIMITED, so sending never waits for space. receive and
     * the forwarding coroutine both consume from this channel, and each frame goes to only one of
     * them.
     */
    internal val frameChannel = EventChannel<ConnectionChannel>(
        name = decryptString(1256437020 + 26972, -1256437020 - (-32753 and 0xffff), 112015785587157L.toInt()),
        Channel<ConnectionChannel>(Int.MAX_VALUE)
    )
    /**
     * Fed from errorChannel in the same way as frameFlow, once close runs.
     */
    private val errorFlow = EventFlow<Throwable>(
        name = decryptString(1256437020 + 26975, 1256437020 + 31763, 112015785587157L.toInt()),
        MutableSharedFlow<Throwable>()
    )
    internal val errorChannel = EventChannel<Throwable>(
        name = decryptString(1256437020 + 26974, 1256437020 + 26981, 112015785587157L.toInt()),
        Channel<Throwable>(Int.MAX_VALUE)
    )

    /**
     * Set once by close; receive refuses to run after it.
     */
    private val closed = AtomicBoolean(false)
    /**
     * Set once by start; receive refuses to run before it, and a second start launches nothing.
     */
    private val started = AtomicBoolean(false)

    private val isClosed: Boolean
        get() = closed.get()

    private val isStarted: Boolean
        get() = started.get()

    /**
     * Only logs each channel's close cause at debug level; the channels themselves are not closed
     * here.
     */
    init {
        frameChannel.channel.invokeOnClose { cause ->
            if (LOGGER.isDebugEnabled) {
                LOGGER.debug(
                    this.name + decryptString(465560640 - (-7586 and 0xffff), -465560640 + 29621, 78073449999983L.toInt()) + cause,
                    null
                )
            }
        }
        errorChannel.channel.invokeOnClose { cause ->
            if (LOGGER.isDebugEnabled) {
                LOGGER.debug(
                    this.name + decryptString(1768134300 - 30558, 1768134300 - 27759, 32755947466928L.toInt()) + cause,
                    null
                )
            }
        }
    }

    /**
     * A 100-byte payload becomes a 104-byte write from the per-thread buffer, while a 65,533-byte
     * payload needs 65,537 bytes and gets its own buffer.
     */
    override fun writeFrame(frame: ConnectionChannel) {
        val data = frame.toByteBuffer()
        // Rewinding sends the whole payload from position zero, wherever toByteBuffer left the
        // position.
        data.rewind()
        val size = data.remaining()
        val totalSize = HEADER_SIZE + size
        if (LOGGER.isTraceEnabled) {
            LOGGER.trace(
                name + decryptString(1658821920 - (-30860 and 0xffff), 1658821920 - 17576, 67369198221837L.toInt()) + size +
                    decryptString(1658821920 - (-30863 and 0xffff), -1658821920 + (-27423 and 0xffff), 67369198221837L.toInt())
            )
        }

        val writeBuffer = if (totalSize > BUFFER_SIZE) {
            ByteBuffer.allocate(totalSize)
        } else {
            // The slice starts at the shared buffer's position zero and is limited to exactly the
            // frame size, so only the header and this payload are sent.
            writeBuffer.get()
                .slice().also { buffer ->
                    buffer.limit(totalSize)
                }
        }
        // Writing moves the position past the header and payload; the rewind below resets it so
        // writeAll sends from the start.
        writeBuffer.putInt(size)
        writeBuffer.put(data)
        writeBuffer.rewind()

        // When the channel is closed, the frame is dropped with only a trace log, whereas a short
        // write below throws.
        if (!channel.isOpen) {
            if (LOGGER.isTraceEnabled) {
                LOGGER.trace(name + decryptString(1658821920 - (-30862 and 0xffff), -1658821920 + 23037, 67369198221837L.toInt()))
            }
            return
        }

        // A partial write would leave the peer mid-frame, so the stream can no longer be framed
        // and the failure goes to the caller.
        val success = channel.writeAll(writeBuffer)
        if (!success) {
            // If we failed to write the whole frame, we broke the transport
            throw IllegalStateException(
                name + decryptString(1658821920 - (-30857 and 0xffff), 1658821920 - 26952, 67369198221837L.toInt())
            )
        }
    }

    /**
     * The handler runs on the IO dispatcher for each frame that passes the filter, until the given
     * lifetime ends; frames arrive only after close has started forwarding.
     */
    override fun subscribeFrames(
        lifetime: Lifetime,
        frameTypesFilter: (ConnectionChannel) -> Boolean,
        handler: (ConnectionChannel) -> Unit
    ) {
        subscribe(lifetime, frameFlow, frameTypesFilter, handler)
    }

    /**
     * Every error is passed on, because subscribe's default filter accepts everything.
     */
    override fun subscribeErrors(lifetime: Lifetime, errorHandler: (Throwable) -> Unit) {
        subscribe(lifetime, errorFlow, handler = errorHandler)
    }

    /**
     * compareAndSet lets only the first call proceed; later calls log a warning and return. The
     * first call drains both queues into the flows, so from then on queued frames and errors go to
     * subscribers instead of to receive.
     */
    override fun close() {
        val alreadyClosed = !closed.compareAndSet(false, true)
        if (alreadyClosed) {
            LOGGER.warn(
                name + decryptString(-526639260 - (-10095 and 0xffff), -526639260 - (-7227 and 0xffff), 14646365170026L.toInt())
            )
            return
        }

        forwardToFlow(frameChannel, frameFlow)
        forwardToFlow(errorChannel, errorFlow)
    }

    /**
     * Suspends until a frame is queued and returns it if it is a Message2. Heartbeats are skipped
     * by calling receive again, and any other frame type throws ReceiveException. The checks throw
     * IllegalStateException if start has not run or close has run.
     */
    @Throws(ReceiveException::class)
    override suspend fun receive(): Message2 {
        check(isStarted) {
            decryptString(-2128445730 - (-30353 and 0xffff), 2128445730 + (-10598 and 0xffff), 4434534734549L.toInt())
        }
        check(!isClosed) {
            decryptString(-2128445730 - (-30352 and 0xffff), 2128445730 + (-4066 and 0xffff), 4434534734549L.toInt())
        }

        val frame = frameChannel.channel.receive()
        when (frame) {
            is Message2 -> {
                if (LOGGER.isTraceEnabled) {
                    LOGGER.trace(
                        name + decryptString(-2128445730 - (-30347 and 0xffff), -2128445730 - (-1591 and 0xffff), 4434534734549L.toInt()) + frame
                    )
                }
                return frame
            }

            is Heartbeat -> {
                return receive()
            }

            else -> throw ReceiveException(Message2::class.java, frame)
        }
    }

    /**
     * The open check runs before the started flag is set, so a closed channel throws even on a
     * repeated call. Only the first successful call launches the coroutine.
     */
    override fun start() {
        if (LOGGER.isDebugEnabled) {
            LOGGER.debug(
                name + decryptString(-467002410 - (-29470 and 0xffff), 467002410 + 31861, 47696078856522L.toInt()),
                null
            )
        }
        check(channel.isOpen) {
            name + decryptString(-467002410 - (-29471 and 0xffff), -467002410 - 22823, 47696078856522L.toInt()) + channel
        }
        if (!started.compareAndSet(false, true)) {
            LOGGER.info(
                name + decryptString(-467002410 - (-29476 and 0xffff), -467002410 - (-29892 and 0xffff), 47696078856522L.toInt())
            )
            return
        }

        // ConnectionCloser gets this transport and the launched coroutine scope; the launch is
        // tied to lifetime, so it is cancelled when lifetime ends.
        lifetime.launch(Dispatchers.IO) {
            ConnectionCloser(this@FrameTransport, this).close()
        }
    }

    /**
     * Returns null when the channel is already closed or the four header bytes cannot all be read.
     * Throws when the size is negative, above MAX_FRAME_SIZE, or the payload is cut short.
     */
    internal fun readFrame(): ConnectionChannel? {
        val buffer = readBuffer.get()
        buffer.rewind()
        // The header is read through a four-byte slice, so the size lands in the first bytes of
        // the per-thread buffer.
        val sizeBuf = buffer.slice()
        sizeBuf.limit(HEADER_SIZE)

        if (!channel.isOpen) {
            LOGGER.warn(name + decryptString(1945734150 + (-31077 and 0xffff), -1945734150 - (-12770 and 0xffff), 97407912508688L.toInt()))
            return null
        }
        val sizeReadResult = channel.readAll(sizeBuf)
        if (!sizeReadResult) {
            LOGGER.warn(name + decryptString(1945734150 + (-31076 and 0xffff), -1945734150 - (-27472 and 0xffff), 97407912508688L.toInt()))
            return null
        }

        buffer.rewind()
        // After the rewind, getInt reads those same four bytes as the payload length and moves the
        // position to 4.
        val size = buffer.getInt()

        if (size < ZERO) {
            throw IllegalStateException(
                name + decryptString(1945734150 + (-31075 and 0xffff), 1945734150 + (-23929 and 0xffff), 97407912508688L.toInt()) + size
            )
        }
        if (size > MAX_FRAME_SIZE) {
            throw IllegalStateException(
                name + decryptString(1945734150 + (-31074 and 0xffff), 1945734150 + (-28799 and 0xffff), 97407912508688L.toInt()) + size +
                    decryptString(1945734150 + (-31073 and 0xffff), 1945734150 + (-6798 and 0xffff), 97407912508688L.toInt())
            )
        }

        // Sizes up to BUFFER_SIZE reuse the per-thread buffer from position zero, overwriting the
        // header that was already read. A 65,536-byte payload fits only because of that rewind,
        // and larger sizes get a fresh buffer of exactly that size.
        val readBuffer = when (size) {
            // Fits into the read buffer, can reuse it
            in 0..BUFFER_SIZE -> buffer.rewind().let { buffer }
            else -> ByteBuffer.allocate(size)
        }

        // Limiting the slice to size makes readAll stop at the end of this frame instead of
        // reading into the next one.
        val buf = readBuffer.slice()
        buf.limit(size)
        val success = channel.readAll(buf)
        if (!success) {
            // If we failed to read the whole frame, we broke the transport
            throw IllegalStateException(
                name + decryptString(1945734150 + (-31071 and 0xffff), -1945734150 - (-22254 and 0xffff), 97407912508688L.toInt()) + size
            )
        }

        // The read slice's position is now at its end, so a new slice from position zero gives
        // FrameParser exactly the payload bytes.
        readBuffer.rewind()
        val messageBuffer = readBuffer.slice()
        messageBuffer.limit(size)

        val frame = FrameParser.parse(messageBuffer)
        if (LOGGER.isTraceEnabled) {
            LOGGER.trace(
                name + decryptString(1945734150 + (-31086 and 0xffff), 1945734150 + (-29156 and 0xffff), 97407912508688L.toInt()) + frame
            )
        }
        return frame
    }

    /**
     * Queues a frame for receive or, after close, for the flow subscribers; the unbounded channel
     * means this never waits for space.
     */
    internal suspend fun enqueueFrame(frame: ConnectionChannel) {
        sendEntry(frameChannel, frame)
    }

    /**
     * Errors wait in errorChannel until close starts forwarding them to subscribeErrors handlers.
     */
    internal suspend fun enqueueError(e: Throwable) {
        sendEntry(errorChannel, e)
    }

    private suspend fun <T> sendEntry(channel: EventChannel<T>, entry: T) {
        if (LOGGER.isTraceEnabled) {
            LOGGER.trace(
                name + decryptString(1246082490 - 17196, 1246082490 - 27263, 3026705882375L.toInt()) + channel.name +
                    decryptString(1246082490 - 17197, -1246082490 + 24671, 3026705882375L.toInt()) + entry
            )
        }
        // send throws instead of queuing when this channel has been closed.
        channel.channel.send(entry)
    }

    /**
     * Each call launches its own collector within the given lifetime, so every subscriber sees
     * each value emitted to the flow.
     */
    private fun <T> subscribe(
        lifetime: Lifetime,
        flow: EventFlow<T>,
        filter: (T) -> Boolean = { true },
        handler: (T) -> Unit
    ) {
        if (LOGGER.isDebugEnabled) {
            LOGGER.debug(
                decryptString(-1714002390 - 22753, 1714002390 + 1797, 77242405872322L.toInt()) + flow.name,
                null
            )
        }

        // Subscribing after close is still allowed; it only triggers a warning.
        if (isClosed) {
            LOGGER.warn(name + decryptString(-1714002390 - 22748, 1714002390 - 213, 77242405872322L.toInt()))
        }
        lifetime.launch(Dispatchers.IO) {
            flow.flow.collect { value ->
                if (filter(value)) {
                    handler(value)
                }
            }
        }
    }

    // Passes everything queued in the channel on to the flow subscribers
    private fun <T> forwardToFlow(channel: EventChannel<T>, flow: EventFlow<T>) {
        // Runs until the channel is closed and drained or the transport's lifetime ends; each emit
        // waits for all current collectors of the flow.
        lifetime.launch(Dispatchers.IO) {
            for (entry in channel.channel) {
                flow.flow.emit(entry)
            }
        }
    }
}
