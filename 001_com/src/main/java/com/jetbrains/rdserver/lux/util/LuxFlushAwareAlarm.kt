/*
 * Periodically checks, on an IntelliJ Alarm, whether the component adapter holds collected draw
 * operations that have gone unflushed for longer than a configured interval. Callers report each
 * flush through notifyFlush, which moves lastFlushTime forward, and inspect compares that time
 * with now and with the adapter's pending operation count. When the check trips, it reads the
 * bound window's painting state through reflection and Swing utilities, then optionally logs it,
 * repairs it and forces a flush. Settings come from system properties read once in the companion,
 * and each inspect run schedules the next one until the alarm is disposed.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.awt.Component
import java.awt.Container
import java.time.Instant
import javax.swing.JRootPane
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Alarm that watches whether collected drawing operations of the adapter get flushed and,
 * when configured, reports the window's painting state and tries to recover it.
 */
class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter): Alarm(adapter.disposable) {

    /**
     * Holds the per-process settings and string tables. Its initializers run in declaration order,
     * so both string arrays exist before the init block decodes names, and logger is assigned only
     * after that block, so the block must not log.
     */
    companion object {
        // Strings are stored encoded and decoded on first use.
        private val STRING_MASKS = intArrayOf(124, 86, 111, 13, 83, 89, 7)
        /**
         * Lookup table indexed by the low byte of a string's first character in decryptString. It
         * has 256 entries, so any byte value finds one.
         */
        private val STRING_SHIFTS = intArrayOf(
            9, 14, 69, 138, 33, 145, 245, 131, 86, 232,
            126, 180, 85, 198, 183, 30, 129, 59, 123, 214,
            46, 228, 5, 84, 186, 48, 162, 60, 201, 124,
            96, 58, 160, 42, 155, 195, 242, 192, 230, 139,
            8, 37, 175, 252, 57, 71, 254, 1, 190, 133,
            6, 72, 219, 91, 115, 135, 146, 250, 31, 174,
            34, 82, 24, 215, 28, 29, 75, 19, 70, 127,
            152, 153, 65, 35, 21, 227, 36, 158, 80, 184,
            76, 11, 171, 107, 116, 79, 2, 249, 12, 253,
            173, 93, 151, 157, 98, 224, 27, 172, 55, 247,
            25, 163, 206, 199, 102, 105, 246, 128, 233, 0,
            142, 103, 114, 3, 54, 235, 15, 209, 122, 43,
            149, 87, 95, 94, 193, 202, 66, 83, 207, 241,
            110, 61, 112, 208, 211, 191, 167, 177, 121, 44,
            218, 176, 78, 170, 23, 220, 203, 7, 159, 255,
            89, 248, 188, 100, 73, 63, 189, 50, 113, 148,
            26, 251, 120, 231, 243, 182, 13, 117, 52, 216,
            161, 234, 67, 97, 17, 239, 140, 49, 244, 144,
            185, 111, 77, 39, 88, 237, 165, 221, 101, 62,
            213, 41, 223, 68, 136, 18, 181, 212, 74, 194,
            92, 164, 178, 226, 32, 10, 143, 187, 154, 134,
            47, 81, 137, 40, 238, 16, 53, 240, 225, 150,
            156, 179, 229, 168, 169, 118, 210, 200, 99, 197,
            106, 236, 22, 204, 51, 141, 130, 125, 132, 90,
            45, 20, 104, 56, 119, 205, 64, 147, 4, 196,
            38, 217, 222, 166, 108, 109
        )

        /**
         * Filled by two unpackStrings calls. The second starts at the count the first returned, so
         * both batches share one 40-slot array without overlapping.
         */
        private val encryptedStrings: Array<String?> = arrayOfNulls<String>(40).also {
            val count = unpackStrings(it, 0, "", 7, 118)
            unpackStrings(it, count, "", 25, 127)
        }
        /**
         * Cache parallel to encryptedStrings and indexed by the same slot, so each slot is decoded
         * at most once.
         */
        private val decryptedStrings = arrayOfNulls<String>(40)

        private val FLUSH_AWARE_ENABLED_KEY: String
        private val FLUSH_AWARE_INFORM_KEY: String
        private val FLUSH_AWARE_INTERVAL_KEY: String
        private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY: String
        private val FLUSH_AWARE_FORCE_FLUSH_KEY: String
        private val FLUSH_AWARE_AUTO_RECOVERY: String

        private val flushAwareEnabled: Boolean
        private val flushAwareInformEnabled: Boolean
        private val flushAwareIntervalMs: Int
        private val flushAwareFirstFlushDelayMs: Int
        private val flushAwareForceFlush: Boolean
        private val flushAwareAutoRecovery: Boolean

        init {
            // Keeps only the low 32 bits of the long. The same key is passed to every
            // decryptString call in this block.
            val stringKey = 52394812118090L.toInt()
            FLUSH_AWARE_ENABLED_KEY = decryptString(506087299, -506095946, stringKey)
            FLUSH_AWARE_INFORM_KEY = decryptString(506087298, -506082879, stringKey)
            FLUSH_AWARE_INTERVAL_KEY = decryptString(506087301, -506083704, stringKey)
            FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decryptString(506087300, -506080575, stringKey)
            FLUSH_AWARE_FORCE_FLUSH_KEY = decryptString(506087303, 506090754, stringKey)
            FLUSH_AWARE_AUTO_RECOVERY = decryptString(506087302, -506071516, stringKey)

            // Each setting falls back to its default when the property is absent. For the Int
            // settings an unparsable value also falls back, while toBoolean turns any text other
            // than "true" (ignoring case) into false.
            flushAwareEnabled = System.getProperty(decryptString(506087354, -506072973, stringKey))?.toBoolean() ?: true
            flushAwareInformEnabled = System.getProperty(decryptString(506087357, -506074485, stringKey))?.toBoolean() ?: true
            flushAwareIntervalMs = System.getProperty(decryptString(506087356, 506084864, stringKey))?.toIntOrNull() ?: 100
            flushAwareFirstFlushDelayMs = System.getProperty(decryptString(506087359, 506101453, stringKey))?.toIntOrNull() ?: 2000
            flushAwareForceFlush = System.getProperty(decryptString(506087358, -506097005, stringKey))?.toBoolean() ?: true
            flushAwareAutoRecovery = System.getProperty(decryptString(506087297, -506081720, stringKey))?.toBoolean() ?: true
        }

        private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

        /**
         * Walks packed as length-prefixed chunks: the first chunk's length is given, and each
         * later chunk's length is the code of the char just before it. Each char is XORed with key
         * and with a mask cycling through STRING_MASKS by position, interned and stored from
         * offset onward; returns the next free index.
         */
        private fun unpackStrings(target: Array<String?>, offset: Int, packed: String, firstLength: Int, key: Int): Int {
            var count = offset
            var length = firstLength
            var start = 0
            while (true) {
                val chars = packed.substring(start, start + length).toCharArray()
                for (index in chars.indices) {
                    chars[index] = (chars[index].code xor (key xor STRING_MASKS[index % 7])).toChar()
                }
                target[count++] = String(chars).intern()
                start += length
                if (start >= packed.length) return count
                length = packed[start].code
                start++
            }
        }

        private fun decryptString(selector: Int, seed: Int, key: Int): String {
            // Selector and key together pick a 16-bit slot, which must fall inside both 40-entry
            // arrays.
            val slot = (selector xor key xor 0x53eb) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // Two running byte keys come from seed xor key minus a shift picked by the first char,
            // wrapped back into 0..255.
            val shift = STRING_SHIFTS[chars[0].code and 0xff]
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            // Even and odd positions use separate keys. After each char its key is rotated right
            // by 3 within a byte and mixed with the decoded char, so every output char depends on
            // the earlier ones at the same parity.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decryptedStrings[slot] = result
            return result
        }
    }

    /**
     * Starts at construction time, so until notifyFlush is first called the delta is measured from
     * creation.
     */
    private var lastFlushTime: Instant = Instant.now()

    /**
     * Called when the adapter's operations are flushed; resetting this timestamp is what keeps
     * inspect from tripping.
     */
    fun notifyFlush() {
        lastFlushTime = Instant.now()
    }

    /**
     * Runs after lastFlushTime is set. The first check waits flushAwareFirstFlushDelayMs (2000 by
     * default) rather than the normal interval; when disabled, nothing is scheduled and inspect
     * never runs.
     */
    init {
        if (flushAwareEnabled) {
            schedule(flushAwareFirstFlushDelayMs)
        }
    }

    /**
     * Inspects the flush state and re-schedules itself until the alarm is disposed.
     */
    private fun inspect() {
        val stringKey = 22572474025242L.toInt()

        // Example: with the default 100 ms interval, a last flush 250 ms ago and 3 collected
        // operations on a bound adapter, the check trips. At 80 ms, or with 0 operations, it only
        // reschedules.
        val delta = Instant.now().toEpochMilli() - lastFlushTime.toEpochMilli()
        val ops = adapter.drawOperationsCollected()

        if (adapter.isBound && ops > 0 && delta > flushAwareIntervalMs) {
            // The window must be both a RootPaneContainer and a Component; otherwise the casts
            // throw.
            adapter.window.let { wnd ->
                val rootPane = (wnd as RootPaneContainer).rootPane
                val cman = RepaintManager.currentManager(wnd as Component)!!

                val managerPropertyName = decryptString(-1874094349, 1874083844, stringKey)
                // Finds a RepaintManager member by name through Kotlin reflection and opens it for
                // reading. The !! below requires the property to exist and to hold a non-null
                // value.
                val managerProperty = cman::class.memberProperties.find {
                    it.name == managerPropertyName
                } as? KProperty1<RepaintManager, *>
                managerProperty?.isAccessible = true
                managerProperty?.get(cman)!!.javaClass.name.split("")
                    .last().let { propertyValueClassName ->

                        val bs = wnd.bufferStrategy
                        val vsyncRequested = SwingUtilities3.isVsyncRequested(wnd as Container)

                        // Null when the root pane is missing, the property is not found or its
                        // value is not a Boolean. Only a definite false triggers the recovery step
                        // below.
                        val rootPaneFlag = if (rootPane != null) {
                            val rootPanePropertyName = decryptString(-1874094347, 1874068416, stringKey)
                            val field = rootPane::class.memberProperties.find {
                                it.name == rootPanePropertyName
                            } as? KProperty1<JRootPane, *>
                            field?.isAccessible = true
                            field?.get(rootPane) as? Boolean
                        } else null

                        if (flushAwareInformEnabled) {
                            // The force-flush wording joins the warning only when a flush will
                            // actually follow.
                            val delayedFlushCall = if (flushAwareForceFlush) decryptString(-1874094348, 1874092951, stringKey) else ""
                            logger.warn(
                                (decryptString(-1874094345, -1874078152, stringKey) + delta +
                                    decryptString(-1874094346, 1874085731, stringKey) + ops +
                                    decryptString(-1874094343, 1874090105, stringKey) + delayedFlushCall +
                                    decryptString(-1874094344, 1874070963, stringKey) + propertyValueClassName +
                                    decryptString(-1874094341, 1874075250, stringKey) + bs +
                                    decryptString(-1874094342, 1874082762, stringKey) + vsyncRequested +
                                    decryptString(-1874094339, -1874084290, stringKey) + rootPaneFlag +
                                    decryptString(-1874094340, 1874067570, stringKey)).trimIndent()
                            )
                        }
                        if (flushAwareAutoRecovery) {
                            logger.info(decryptString(-1874094337, -1874084654, stringKey))
                            logger.info(decryptString(-1874094338, 1874085327, stringKey))
                            // Replaces the manager's field with a fresh instance, built through
                            // its no-arg constructor made accessible. This happens only when the
                            // current value's class name differs from the expected one.
                            if (propertyValueClassName != decryptString(-1874094367, -1874089114, stringKey)) {
                                logger.info(decryptString(-1874094368, -1874067789, stringKey))
                                val javaClass = Class.forName(decryptString(-1874094365, -1874095948, stringKey))
                                val constructor = javaClass.getDeclaredConstructor()
                                constructor.isAccessible = true
                                val replacement = constructor.newInstance()
                                setField(
                                    cman,
                                    decryptString(-1874094366, 1874077360, stringKey),
                                    replacement
                                )
                            }
                            logger.info(decryptString(-1874094363, 1874089741, stringKey))
                            if (bs == null) {
                                logger.info(decryptString(-1874094364, 1874097553, stringKey))
                                // Two buffers, created only when the window has no buffer strategy
                                // yet.
                                wnd.createBufferStrategy(2)
                            }
                            logger.info(decryptString(-1874094361, -1874077315, stringKey))
                            if (!vsyncRequested) {
                                logger.info(decryptString(-1874094362, -1874079321, stringKey))
                                SwingUtilities3.setVsyncRequested(wnd as Container, true)
                            }
                            logger.info(decryptString(-1874094359, 1874085692, stringKey))
                            // Uses the rootPaneFlag read earlier, so the field is set to true only
                            // if it was false at that read.
                            if (rootPaneFlag == false) {
                                logger.info(decryptString(-1874094360, -1874069278, stringKey))
                                setField(rootPane, decryptString(-1874094357, 1874094067, stringKey), true)
                            }
                        }
                        if (flushAwareForceFlush) {
                            // Runs whenever the check tripped, whether or not logging or recovery
                            // are enabled.
                            adapter.flush()
                        }
                    }
            }
        }
        // Stops the cycle once the alarm is disposed; otherwise the next check follows after the
        // normal interval.
        if (isDisposed) return
        schedule(flushAwareIntervalMs)
    }

    /**
     * ModalityState.any() lets the request run even while a modal dialog is showing.
     */
    private fun schedule(delayMillis: Int) {
        addRequest(
            ::inspect,
            delayMillis,
            ModalityState.any(),
        )
    }
}
