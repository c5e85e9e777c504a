/*
 * Connects one client and keeps its connection state current. monitorConnectionInfo collects a
 * StateFlow of connection settings, and for each new value collectLatest cancels any connect still
 * running and starts connect under a new lifetime from connectionLifetimes. connect builds
 * transports from the settings, lets a connector pick one and runs a handshake with the client id.
 * On a Q result it gives the transport to the shared connection and suspends until the wire state
 * leaves a.m. handleWireState is called separately for each wire state; it logs, reports failures
 * and signals stateEvents, and log text comes from the companion's decoded string table.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.o.M
import com.intellij.platform.split.connection.t.B
import com.intellij.platform.split.connection.t.C
import com.intellij.platform.split.connection.t.J
import com.intellij.platform.split.connection.t.S
import com.intellij.platform.split.connection.t.a
import com.intellij.platform.split.connection.t.j
import com.intellij.platform.split.connection.t.o.o.m
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.exceptions.ConnectionFailedException
import com.jetbrains.thinclient.exceptions.RetryableException
import com.jetbrains.thinclient.link.remDevLinkFlowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.TimeSource

/**
 * Every field below is read from session once, at construction.
 */
internal class ClientConnection(val session: ConnectionParams) {

    /**
     * Each next() ends the lifetime it handed out before and returns a new one, so only the newest
     * connect attempt holds a live lifetime. All of them end when the session lifetime ends.
     */
    private val connectionLifetimes = SequentialLifetimes(session.lifetime())
    private val connection: j = session.connection
    private val clientName: String = session.connection.t()
    private val clientId: ClientId = session.connection.t()
    private val sessionId = session.launchParams.o()

    /**
     * With replay 1, no extra buffer and DROP_OLDEST, tryEmit never fails and only the newest Unit
     * is kept, so a burst of wire states reaches a late collector as one event.
     */
    private val stateEvents = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)

    // Always writes to LOG, whatever the receiver is.
    private fun Logger.logInfo(message: String, cause: Throwable? = null) {
        // The key's low 32 bits, taken by toInt(), feed every decryptString call here. The message
        // is placed after clientName and two table strings, and cause is passed through to
        // LOG.info.
        val stringKey = 125004750966756L
        LOG.info(
            decryptString(272232390 - (-31091).toChar().code, -272232390 - -(-29230).toChar().code, stringKey.toInt())
                + clientName
                + decryptString(272232390 - (-31092).toChar().code, -272232390 - -(-8277).toChar().code, stringKey.toInt())
                + message,
            cause
        )
    }

    /**
     * Suspends through transport selection, the handshake and, on a Q result, the first wire-state
     * change. It throws ConnectionFailedException when the handshake gives v or null.
     */
    private suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionInfo) {
        val stringKey = 81533241413728L
        // The connector and the transport candidates share transportLifetime, so the next call to
        // connectionLifetimes.next() ends both.
        val connector = m(transportLifetime)
        val transportCandidates = TransportFactory.createTransports(transportLifetime, connectionSettings, null)
        val endpoints = transportCandidates.t()
        connector.t(endpoints)
        LOG.logInfo(decryptString(-1877184540 - 31013, -1877184540 + -(-15347).toChar().code, stringKey.toInt()))

        // Suspends until the connector yields a transport; only its name is logged.
        val transport = connector.t(transportLifetime)
        LOG.info(
            decryptString(-1877184540 - 31020, -1877184540 + -(-28267).toChar().code, stringKey.toInt())
                + clientName
                + decryptString(-1877184540 - 31019, 1877184540 + (-7040).toChar().code, stringKey.toInt())
                + transport.name
        )

        val handshakeResult = com.intellij.platform.split.connection.t.t.L.o.t(
            clientId,
            HandshakeConfiguration.current().t(),
            transport
        )
        // There are three outcomes. v throws at once, Q attaches the transport, and null first
        // calls transport.t().M() and then throws. Both throws carry the connection name.
        when (handshakeResult) {
            is com.intellij.platform.split.connection.t.t.v -> {
                throw ConnectionFailedException(
                    connection.name + decryptString(-1877184540 - 31018, 1877184540 + (-28281).toChar().code, stringKey.toInt())
                )
            }

            is com.intellij.platform.split.connection.t.t.Q -> {
                LOG.info(
                    connection.t()
                        + decryptString(-1877184540 - 31017, -1877184540 - 31743, stringKey.toInt())
                        + clientId.value
                )
                LOG.logInfo(
                    decryptString(-1877184540 - 31023, -1877184540 + -(-30720).toChar().code, stringKey.toInt())
                        + transport.name
                )
                // The transport is attached before the wait below, so the wire-state change it
                // waits for comes from this transport.
                connection.t(transport)
                LOG.logInfo(decryptString(-1877184540 - 31022, -1877184540 - 32658, stringKey.toInt()))
                // waits until the wire state leaves a.m
                connection.t().nextValue { it != a.m }
            }

            null -> {
                transport.t().M()
                throw ConnectionFailedException(
                    connection.name + decryptString(-1877184540 - 31024, 1877184540 + (-6392).toChar().code, stringKey.toInt())
                )
            }
        }
        // The value of this call is not used.
        connection.t()
    }

    /**
     * Runs on Dispatchers.IO. Collecting a StateFlow never finishes normally, so awaitCancellation
     * only serves the Nothing return type. An exception from connect ends monitoring.
     */
    suspend fun monitorConnectionInfo(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing = withContext(Dispatchers.IO) {
        observeConnectionInfo(connectionInfoFlow)
        awaitCancellation()
    }

    private suspend fun observeConnectionInfo(connectionInfoFlow: StateFlow<ConnectionInfo>) = coroutineScope {
        var firstSession = true

        // When a new settings value arrives, collectLatest cancels the running connect, and the
        // new connect takes connectionLifetimes.next(), which ends the old lifetime.
        connectionInfoFlow.collectLatest { connectionSettings ->
            val reconnectionStart = TimeSource.Monotonic.markNow()
            connect(connectionLifetimes.next(), connectionSettings)
            // firstSession turns false only after connect returns. Example: settings A arrive,
            // then B arrives while A is still connecting. A is cancelled, firstSession stays true,
            // and B's connection is not reported as a reconnection.
            if (!firstSession) {
                reportReconnection(reconnectionStart.elapsedNow())
            }
            firstSession = false
        }
    }

    /**
     * Called apart from connect with each wire state. a.m returns at once and v throws; neither
     * emits a state event. Every other state ends with the emit at the bottom.
     */
    fun handleWireState(wireState: C) {
        val stringKey = 105013745561587L
        LOG.info(
            decryptString(-1795134720 + -(-7713).toChar().code, 1795134720 + (-25120).toChar().code, stringKey.toInt())
                + wireState
        )
        when {
            wireState == a.m -> return

            wireState is com.intellij.platform.split.connection.t.v -> {
                // Carries wireState.t() as the exception's argument; stateEvents gets no event.
                throw RetryableException(wireState.t())
            }

            wireState == J.m -> {
                // only the state event below is emitted
            }

            // Logs the state, then reports a failed connection with the session id and both ping
            // values, truncated to Int.
            wireState is S || wireState == B.m -> {
                // wire broke
                LOG.logInfo(
                    decryptString(-1795134720 + -(-7712).toChar().code, -1795134720 + -(-13486).toChar().code, stringKey.toInt())
                        + wireState
                        + decryptString(-1795134720 + -(-7743).toChar().code, -1795134720 + -(-19704).toChar().code, stringKey.toInt())
                )

                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onConnectionFailed(
                    sessionId,
                    session.pingTracker.pingDirect.value.toInt(),
                    session.pingTracker.pingUiThread.value.toInt()
                )
            }
        }

        // Never suspends. Any state not matched above, such as J.m, reaches only this line.
        stateEvents.tryEmit(Unit)
    }

    /**
     * Sends the duration in whole milliseconds, rounded toward zero, together with the current
     * ping values and launch parameters.
     */
    private fun reportReconnection(reconnectionDuration: Duration) {
        with(session.pingTracker) {
            CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
                session.launchParams.t(),
                true,
                sessionId,
                pingDirect.value.toInt(),
                pingUiThread.value.toInt(),
                reconnectionDuration.inWholeMilliseconds,
                M.t(session.launchParams),
                remDevLinkFlowType
            )
        }
    }

    companion object {
        /**
         * Holds the 19 table strings filled in by init. decryptString picks one by slot.
         */
        private val encryptedStrings: Array<String?>
        /**
         * A same-sized cache, filled the first time each slot is read.
         */
        private val decryptedStrings: Array<String?>

        // Decodes the string table read by decryptString.
        init {
            val chunkMask = intArrayOf(46, 52, 62, 50, 109, 5, 105)
            val strings = arrayOfNulls<String>(19)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = '\n'.code
            var position = -1
            var key = 10
            var secondBlock = false
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // Each character is XORed with the block key xor chunkMask[index % 7], so the
                    // mask repeats every 7 characters. The key is 10 for the first block and 15
                    // for the second.
                    chars[index] = (chars[index].code xor (key xor chunkMask[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    // The character right after a chunk gives the next chunk's length.
                    chunkLength = data[position].code
                    continue
                }
                // Runs over two blocks in turn, then stops.
                if (secondBlock) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = '\u0005'.code
                position = -1
                key = 15
                secondBlock = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(19)
        }

        private val LOG: Logger = Logger.getInstance(Companion::class.java)

        /**
         * Indexed by the low byte of a string's first character. The value found there is
         * subtracted from both starting keys in decryptString.
         */
        private val DECRYPTION_TABLE = intArrayOf(
            123, 35, 52, 233, 215, 20, 2, 33, 62, 98,
            0, 237, 43, 54, 198, 38, 250, 25, 37, 18,
            218, 245, 166, 246, 139, 82, 106, 100, 49, 240,
            27, 244, 190, 236, 172, 182, 3, 128, 197, 222,
            47, 194, 30, 83, 235, 124, 66, 105, 36, 133,
            169, 227, 255, 220, 195, 91, 19, 146, 214, 17,
            14, 57, 63, 50, 142, 249, 157, 28, 144, 60,
            135, 68, 234, 196, 155, 149, 8, 130, 70, 55,
            147, 180, 217, 45, 114, 203, 156, 113, 87, 140,
            160, 204, 122, 154, 107, 118, 51, 132, 228, 187,
            238, 67, 94, 186, 179, 44, 174, 95, 175, 13,
            111, 127, 78, 136, 191, 40, 15, 59, 239, 79,
            72, 170, 96, 158, 48, 168, 181, 131, 134, 77,
            88, 200, 58, 121, 69, 152, 165, 10, 84, 221,
            202, 1, 119, 23, 109, 213, 211, 231, 138, 16,
            42, 90, 97, 242, 207, 99, 219, 176, 212, 224,
            102, 243, 163, 167, 101, 9, 61, 64, 173, 39,
            193, 6, 184, 115, 11, 177, 159, 164, 92, 232,
            24, 120, 199, 80, 125, 126, 171, 41, 129, 103,
            254, 22, 34, 210, 89, 225, 112, 108, 208, 192,
            65, 93, 189, 162, 31, 201, 26, 216, 141, 151,
            251, 143, 253, 145, 110, 5, 117, 229, 75, 248,
            206, 104, 223, 153, 76, 252, 185, 178, 46, 71,
            205, 116, 230, 247, 85, 73, 86, 56, 32, 21,
            29, 148, 209, 161, 137, 150, 226, 4, 7, 12,
            74, 241, 81, 188, 183, 53
        )

        // Returns the string in the slot chosen by index and key, decoding it on first use.
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // Only the low 16 bits count, and the result must fall in 0..18, or the array read
            // throws. Callers build index from offset arithmetic that, after the xors, lands on
            // one of the 19 slots.
            val slot = (index xor key xor 0xffffa6dc.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val offset = DECRYPTION_TABLE[chars[0].code and 0xff]
                // evenKey starts from the low byte of seed xor key and oddKey from its second
                // byte. Each has offset subtracted and wraps into 0..255; for example, a byte of
                // 10 with an offset of 30 gives -20, which becomes 236.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate keys. After each character its key is
                // rotated right by 3 within 8 bits and XORed with the decoded character, so each
                // output depends on the earlier ones of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Later calls for this slot return the cached string without decoding again.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
