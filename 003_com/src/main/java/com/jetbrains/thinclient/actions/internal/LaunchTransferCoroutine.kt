/*
 * Runs one simulated file transfer between this client and its peer in either direction, showing
 * each stage under an IDE background progress indicator. When sending, it prepares a file and
 * starts an asynchronous send through the transmission service. It then announces the transfer to
 * the simulation API, waits for the send, and removes the file whether the wait succeeds or
 * throws. When receiving, it announces the transfer first, then waits for the incoming file and
 * removes it once it arrives. Progress titles come from the bundle, with keys taken from the
 * companion's string table, which decodes each entry on first use and caches it.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope

/**
 * Holds one transfer's parameters: front2Back picks the direction, and fileName and fileSize go to
 * the simulation API and, when sending, fileSize also sizes the prepared file.
 */
internal class LaunchTransferCoroutine(
  private val front2Back: Boolean,
  private val project: Project,
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest,
  private val fileName: String,
  private val fileSize: Long,
) {
    /**
     * Suspends until the whole sequence for the chosen direction finishes; only the two waiting
     * stages are cancellable, while preparation, announcement and cleanup run with cancellable set
     * to false.
     */
    public suspend fun launch(
      scope: CoroutineScope,
    ) {
        // Long.toInt keeps only the low 32 bits; the result is the shared key that every
        // decryptString call below mixes into both the table index and the character keys.
        val stringKey = 26485066416633L.toInt()

        if (front2Back) {
            //Front2Back means preparing a file on this side and sending it to the peer:
            val file = withBackgroundProgress(
                    project = project,
                    title = PlatformFrontendSplitBundle.message(decryptString(1996851450 + 32488, 1996851450 + 31262, stringKey)),
                    cancellable = false
                ) { FrontendFileTransferSimulation.prepareFileForTransfer(demoFileSize = fileSize) }

            // Everything after the file exists sits in this try, so the prepared file is removed
            // even if starting, announcing or awaiting the send fails.
            try {
                val future = fileTransmissionService.sendFileAsync(
                    file,
                    request)

                val fileTransferModel = FileTransferSimulationApi.getInstance()
                // true marks the transfer as outgoing; the receiving branch passes false.
                fileTransferModel.launchTransfer(true, fileName, fileSize)

                //Await for the transfer finish:
                withBackgroundProgress(
                    project = project,
                    title = PlatformFrontendSplitBundle.message(decryptString(1996851450 + 32489, -1996851450 - 55879, stringKey)),
                    cancellable = true
                ) {
                    // The progress block's own scope is handed over, so cancelling this
                    // cancellable indicator reaches the wait.
                    FrontendFileTransferSimulation.awaitTransfer(future, this)
                }
            }
            catch (e: Throwable) {
                //Clean up the prepared file before rethrowing:
                withBackgroundProgress(
                    project = project,
                    title = PlatformFrontendSplitBundle.message(decryptString(1996851450 + 32487, -1996851450 - 36070, stringKey)),
                    cancellable = false
                ) {
                    FrontendFileTransferSimulation.cleanUp(file)
                }
                // Rethrowing after cleanup keeps the original failure, coroutine cancellation
                // included, visible to the caller; without it control would fall through to the
                // cleanup below and remove the same file a second time.
                throw e
            }

            //Clean up the prepared file:
            withBackgroundProgress(
                project = project,
                title = PlatformFrontendSplitBundle.message(decryptString(1996851450 + 32486, -1996851450 - 54761, stringKey)),
                cancellable = false
            ) {
                FrontendFileTransferSimulation.cleanUp(file)
            }
        }
        else {
            //In the back2front the peer starts the transfer and this side receives the file
            withBackgroundProgress(
                project = project,
                title = PlatformFrontendSplitBundle.message(decryptString(1996851450 + 32492, -1996851450 - 52534, stringKey)),
                cancellable = false
            ) {
                // The transfer is announced as incoming before the wait below starts, since here
                // the file comes from the other side rather than being produced locally.
                FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
            }

            // A null result returns straight away, so the cleanup step runs only when a file
            // actually arrived.
            val file = withBackgroundProgress(
                    project = project,
                    title = PlatformFrontendSplitBundle.message(decryptString(1996851450 + 32493, -1996851450 - 32282, stringKey)),
                    cancellable = true
                ) { FrontendFileTransferSimulation.sendFileToPeer(fileTransmissionService, request, this) } ?: return

            //Clean up the received file:
            withBackgroundProgress(
                project = project,
                title = PlatformFrontendSplitBundle.message(decryptString(1996851450 + 32487, -1996851450 - 36070, stringKey)),
                cancellable = false
            ) {
                FrontendFileTransferSimulation.cleanUp(file)
            }
        }
    }

    /**
     * Keeps the progress-title keys as a seven-entry table of encoded strings plus a parallel
     * cache of decoded ones, filled lazily by decryptString.
     */
    private companion object {
        // Per-position masks used when unpacking the string table
        private val SEGMENT_MASKS = intArrayOf(113, 93, 10, 52, 82, 53, 51)

        // Substitution table selected by the first character of an encrypted string
        private val SEED_TABLE = intArrayOf(
            176, 55, 90, 110, 245, 198, 31, 204, 111, 81, 57, 229, 249, 34, 167, 43,
            52, 188, 206, 134, 104, 127, 80, 97, 11, 252, 180, 116, 62, 17, 48, 105,
            9, 8, 246, 102, 247, 151, 153, 203, 161, 118, 67, 150, 215, 205, 51, 168,
            28, 12, 21, 140, 210, 141, 187, 253, 130, 230, 108, 27, 106, 232, 216, 226,
            7, 190, 58, 220, 169, 223, 0, 170, 89, 185, 37, 112, 19, 129, 79, 193,
            74, 70, 236, 174, 186, 191, 255, 173, 46, 165, 200, 172, 184, 56, 219, 254,
            221, 30, 64, 18, 15, 181, 115, 123, 94, 137, 78, 59, 44, 16, 189, 126,
            5, 25, 77, 177, 114, 144, 75, 242, 119, 157, 136, 235, 143, 154, 139, 38,
            164, 231, 10, 183, 163, 131, 24, 162, 33, 84, 60, 6, 109, 95, 209, 224,
            32, 241, 91, 192, 53, 217, 68, 76, 240, 40, 35, 237, 148, 202, 66, 133,
            138, 171, 99, 196, 197, 47, 156, 179, 207, 73, 98, 71, 82, 29, 239, 14,
            122, 124, 251, 222, 178, 248, 125, 199, 128, 218, 155, 175, 96, 212, 23, 13,
            135, 88, 120, 159, 42, 45, 86, 1, 20, 50, 244, 227, 107, 65, 63, 69,
            233, 250, 4, 132, 146, 117, 238, 213, 121, 83, 147, 214, 22, 49, 93, 87,
            2, 36, 194, 39, 54, 182, 26, 208, 225, 195, 234, 85, 103, 166, 92, 228,
            113, 160, 152, 72, 243, 101, 145, 100, 149, 142, 41, 201, 3, 158, 211, 61,
        )

        /**
         * Filled once in init; entries are read by index and never replaced.
         */
        private val encryptedStrings: Array<String?>
        /**
         * A null entry marks a slot that has not been decoded yet.
         */
        private val decryptedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(7)
            // The returned count is where the second chunk starts writing, so both chunks fill one
            // array without overlapping.
            val count = unpackStrings("", ' ', 37, strings, 0)
            unpackStrings("", '#', 107, strings, count)
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(7)
        }

        // Splits a packed chunk into length-prefixed segments (the first length is given) and unmasks each one
        private fun unpackStrings(packed: String, firstLength: Char, key: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var index = 0
            var length = firstLength.code
            while (true) {
                // Each character is XORed with key combined with a mask chosen by its position
                // modulo 7, so the same character encodes differently at different offsets.
                val chars = packed.substring(index, index + length).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (key xor SEGMENT_MASKS[j % 7])).toChar()
                }
                target[count++] = String(chars).intern()
                index += length
                if (index >= packed.length) {
                    return count
                }
                // After a segment, the next character gives the following segment's length and is
                // skipped; the loop ends once index reaches or passes the end.
                length = packed[index].code
                index++
            }
        }

        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // Only the low 16 bits are kept, and the result must fall within 0..6, or the array
            // access throws.
            val index = (id xor key xor 0xffffc61b.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The first encoded character, reduced to a byte, picks an offset from SEED_TABLE
                // that is subtracted from both starting keys.
                val offset = SEED_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                // Wraps the key into 0..255: for example, a low byte of 10 with an offset of 30
                // gives -20, which becomes 236.
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys, seeded from the low and second
                // bytes of seed xor key.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // The key is rotated right by three bits within a byte and XORed with the
                        // character just decoded, so each step depends on earlier output; for
                        // example, key 8 rotates to 1 and, after decoding 'A' (65), becomes 64.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    }
                    else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interned and cached, so later calls for the same slot return this instance
                // without decoding again.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
