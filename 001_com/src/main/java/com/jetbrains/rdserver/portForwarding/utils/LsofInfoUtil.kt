/*
 * Finds which process IDs hold a given port on Linux by running an external command and parsing
 * its text output. getPidsUsingPort checks the OS, probes for lsof through isLsofAvailable, then
 * runs the port query through getOutputInNSeconds with a time limit and keeps the first all-digit
 * token of each matching line. Log messages and command text come from a string table built once
 * in init and decoded on demand by decryptString, which caches each result in decryptedStrings.
 */
package com.jetbrains.rdserver.portForwarding.utils

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.SystemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.ApiStatus
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Kept as a singleton object whose only state is the two string arrays, so every call shares one
 * cache.
 */
@ApiStatus.Experimental
@ApiStatus.Internal
object LsofInfoUtil {
    // Per-string shift used when decoding the encoded string table
    private val decryptionShifts = intArrayOf(
        180, 233, 252, 188, 75, 46, 107, 13, 116, 154,
        78, 165, 153, 147, 167, 23, 220, 201, 103, 148,
        61, 108, 81, 203, 5, 134, 26, 139, 53, 42,
        122, 55, 120, 72, 244, 186, 137, 40, 205, 228,
        168, 96, 136, 8, 65, 215, 199, 58, 239, 243,
        196, 181, 113, 183, 214, 39, 145, 129, 14, 229,
        91, 20, 221, 110, 155, 10, 97, 195, 152, 86,
        50, 6, 176, 130, 34, 41, 182, 92, 2, 141,
        98, 27, 19, 25, 90, 162, 121, 248, 16, 231,
        143, 95, 237, 52, 230, 24, 166, 63, 192, 84,
        124, 133, 254, 209, 223, 151, 76, 204, 177, 159,
        250, 0, 236, 15, 93, 171, 218, 189, 12, 169,
        140, 117, 89, 146, 83, 191, 200, 253, 164, 111,
        127, 249, 241, 94, 123, 211, 160, 212, 219, 3,
        4, 106, 114, 185, 198, 172, 242, 202, 119, 216,
        157, 232, 21, 101, 247, 156, 77, 213, 18, 102,
        36, 87, 144, 131, 88, 170, 208, 126, 17, 45,
        99, 128, 132, 60, 255, 56, 158, 59, 9, 246,
        109, 178, 194, 173, 85, 184, 64, 234, 105, 245,
        1, 197, 80, 54, 68, 150, 161, 206, 193, 187,
        22, 48, 62, 74, 82, 238, 226, 69, 115, 251,
        190, 179, 51, 28, 118, 210, 240, 149, 70, 207,
        11, 142, 57, 67, 43, 138, 125, 79, 112, 32,
        38, 227, 44, 100, 31, 175, 104, 49, 224, 7,
        35, 37, 29, 30, 235, 163, 135, 71, 66, 33,
        73, 217, 174, 225, 222, 47
    )

    /**
     * Holds 22 encoded entries filled in init; decryptString reads an entry by index and never
     * changes this array.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Lazily filled cache parallel to encryptedStrings: a slot stays null until decryptString
     * first decodes the entry at the same index.
     */
    private val decryptedStrings: Array<String?>

    init {
        val strings = arrayOfNulls<String>(22)
        var count = 0
        var data = ""
        var dataLength = data.length
        var chunkLength = 16
        var position = -1
        var key = 101
        var secondPart = false
        // The table is stored as length-prefixed chunks in two consecutive parts
        while (true) {
            // Position starts at -1, so this increment lands on the first character after a length
            // prefix; after each chunk, the character at position gives the next chunk's length.
            position++
            val chunk = data.substring(position, position + chunkLength)
            // Count grows by one per chunk and must stay within the 22 slots.
            strings[count++] = decodeChunk(chunk, key)
            position += chunkLength
            // While data remains, the loop stays in the current part; once a part is used up, the
            // loop either ends or switches to the second part with its own starting length and
            // key.
            if (position < dataLength) {
                chunkLength = data[position].code
                continue
            }
            if (secondPart) break
            data = ""
            dataLength = data.length
            chunkLength = 3
            position = -1
            key = 100
            secondPart = true
        }
        encryptedStrings = strings
        decryptedStrings = arrayOfNulls(22)
    }

    /**
     * Check if `lsof` command is available on the current OS
     */
    private suspend fun isLsofAvailable(): Boolean {
        val logger = Logger.getInstance(LsofInfoUtil::class.java)
        val runtime = Runtime.getRuntime()
        val exitValue: Int = try {
            withContext(Dispatchers.IO) {
                // Exit status 0 from the version probe counts as available; waitFor has no time
                // limit here, so the IO dispatcher thread waits until the probe ends.
                runtime.exec(listOf("lsof", "-v").toTypedArray()).waitFor()
            }
        }
        catch (e: IOException) {
            // A failure to start the process is logged and mapped to exit value 1, so the method
            // returns false instead of throwing.
            logger.warn(decryptString(1304970267, 1304975420, 63254973381086L.toInt()), e)
            1
        }
        return exitValue == 0
    }


    /**
     * Get the PIDs (Process IDs) of the processes using the specified port.
     * Note, returns null on non-Linux systems, when `lsof` is not available,
     * or when the command output could not be obtained in time.
     */
    suspend fun getPidsUsingPort(port: Int): List<Int>? {
        // toInt keeps only the low 32 bits of the literal; the three lookups below share this
        // seed.
        val stringKey = 80552231800879L.toInt()
        val logger = Logger.getInstance(LsofInfoUtil::class.java)
        if (!SystemInfo.isLinux) {
            logger.info(decryptString(-120181265, -120180027, stringKey))
            return null
        }
        if (!isLsofAvailable()) {
            logger.info(decryptString(-120181266, 120169072, stringKey))
            return null
        }
        // The port number is appended as decimal text to the decoded command prefix.
        val command = decryptString(-120181267, 120177833, stringKey) + port
        // A timeout in getOutputInOneMinute yields null, which makes this method return null too.
        val output = withContext(Dispatchers.IO) {
            getOutputInOneMinute(command)
        } ?: return null
        val result = output
            .split("\n")
            .asSequence()
            .filter {
                // Only lines containing the decoded marker text are parsed; all other lines are
                // skipped.
                it.contains(decryptString(1647178017, -1647163185, 32519845203191L.toInt()))
            }
            .map {
                it
                    .split(decryptString(-1194581396, 1194576668, 100941515956156L.toInt()).toRegex())
                    .first {
                        // first purely numeric element is the PID
                        it.isNotEmpty() && it.all { it.isDigit() }
                    }
            }
            .map {
                it.trim()
            }
            .filter {
                it.isNotBlank()
            }
            .mapNotNull {
                // Digit runs too large for Int give null and are dropped, e.g. "99999999999";
                // duplicate PIDs from several lines are kept.
                it.toIntOrNull()
            }
            .toList()
        return result
    }


    /**
     * Fixed 60-second limit for getOutputInNSeconds; getPidsUsingPort calls this on the IO
     * dispatcher.
     */
    internal fun getOutputInOneMinute(command: String): String? = getOutputInNSeconds(command, 60)

    private fun getOutputInNSeconds(command: String, sec: Long): String? {
        val stringKey = 23108780920817L.toInt()
        val logger = Logger.getInstance(LsofInfoUtil::class.java)
        val runtime = Runtime.getRuntime()
        val process = runtime.exec(command)
        // Waits at most sec seconds for the process to exit; on timeout, a warning naming the
        // command and limit is logged and null is returned.
        val isProcessExitedOnTime = process.waitFor(sec, TimeUnit.SECONDS)
        if (!isProcessExitedOnTime) {
            logger.warn(decryptString(-1856884163, -1856870801, stringKey) + command +
                        decryptString(-1856884164, 1856877570, stringKey) + sec +
                        decryptString(-1856884161, 1856875986, stringKey))
            return null
        }
        val processExitCode = process.exitValue()
        // A non-zero exit is only logged, and the standard output is still returned.
        if (processExitCode != 0) {
            logger.warn(command + decryptString(-1856884162, 1856882303, stringKey) + processExitCode)
        }
        // Both streams are read in full only after the process has exited; stderr is logged with
        // its length before its text.
        val stdOutput = process.inputStream.readAllBytes().decodeToString()
        logger.info(command + decryptString(-1856884168, 1856878961, stringKey) + stdOutput)
        val errOutput = process.errorStream.readAllBytes().decodeToString()
        logger.info(command + decryptString(-1856884166, -1856867170, stringKey) + errOutput.length +
                    decryptString(-1856884187, -1856877853, stringKey) + errOutput)
        return stdOutput
    }

    private fun decodeChunk(chunk: String, key: Int): String {
        val chars = chunk.toCharArray()
        var index = 0
        do {
            // Each char is XORed with key xor chunkMask(index); the do-while expects a non-empty
            // chunk. Example: index 0 with key 101 uses 101 xor 65 = 36, and index 7 repeats that
            // mask.
            chars[index] = (chars[index].code xor (key xor chunkMask(index))).toChar()
            index++
        } while (index < chars.size)
        return String(chars).intern()
    }

    /**
     * Repeating seven-value mask, so positions i and i+7 share a mask.
     */
    private fun chunkMask(index: Int): Int = when (index % 7) {
        0 -> 65
        1 -> 19
        2 -> 56
        3 -> 105
        4 -> 125
        5 -> 38
        else -> 121
    }

    private fun decryptString(id: Int, keyBits: Int, seed: Int): String {
        // The low 16 bits of the three mixed values pick the table slot, which must be below 22 to
        // be in range.
        val index = (id xor seed xor 0xffffbdc4.toInt()) and 0xffff
        if (decryptedStrings[index] == null) {
            val chars = encryptedStrings[index]!!.toCharArray()
            // The shift is chosen by the low byte of the entry's first encoded char.
            val shift = decryptionShifts[chars[0].code and 0xff]
            val mixed = keyBits xor seed
            // Subtracting the shift may go negative, so 256 is added to wrap the key into 0..255;
            // e.g. low byte 10 with shift 180 gives -170, then 86.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            // Bits 8 to 15 of the mixed value seed the key for odd positions.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // Each key is rotated right by 3 within a byte and XORed with the just-decoded
                    // char, so every char depends on earlier chars of the same parity and decoding
                    // must run front to back.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                }
                else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            decryptedStrings[index] = String(chars).intern()
        }
        // Later calls for the same slot return the cached interned string without decoding again.
        return decryptedStrings[index]!!
    }
}
