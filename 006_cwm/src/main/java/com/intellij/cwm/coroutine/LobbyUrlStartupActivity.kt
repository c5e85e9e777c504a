/*
 * Runs once per application when a project opens and Code With Me is available: it installs the rd
 * logger factory, reads a port, a lobby URL and an output path through reflected calls, and either
 * configures the lobby connection for the port or waits for the lobby server configuration and
 * writes a requested session URL to the path. A port and a path together are rejected. Every
 * user-visible string is produced by `decodeString`, which XOR-decodes entries of `encodedStrings`
 * and caches them in `decodedStrings`. Any failure is caught in `execute` and logged instead of
 * being thrown out of project startup.
 */
package com.intellij.cwm.coroutine

import com.intellij.cwm.licensing.LobbyConnectionService
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.absolute
import kotlin.io.path.createTempFile
import kotlin.io.path.deleteExisting
import kotlin.io.path.exists
import kotlin.io.path.moveTo
import kotlin.io.path.writeText
import kotlinx.coroutines.flow.first

/**
 * This startup activity does several things:
 * 1. Installs the IDE rd logger factory and enables in-place refactoring balloons in headless mode;
 * 2. Reads the lobby port, the lobby URL and the output file path;
 * 3. Sets up the lobby connection when a port is given;
 * 4. When an output file path is given, waits for the lobby server configuration and writes a freshly generated
 * session URL to that file.
 */
class LobbyUrlStartupActivity : ProjectActivity {


    /**
     * The availability check runs on every project open, but the work below happens only for the
     * first project that passes it. An exception thrown anywhere inside, including the ones raised
     * through `error`, ends here in the outer catch.
     */
    override suspend fun execute(project: Project) {
        try {
            if (!CodeWithMeAvailabilityService.isAvailable()) return
            // `getAndSet` lets exactly one caller see `false`, even when several projects start at
            // once. Every later project skips all setup, including the lobby configuration.
            if (!started.getAndSet(true)) {
                Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
                InplaceRefactoring.setShowBalloonInHeadlessMode(true)

                // Read the lobby port, the lobby URL and the output file path.
                val portArguments = ReflectionLookup.packArgs(decodeString(1735366800 + 3080, -1735366800 - 8197, 79571123718732.toInt()))
                // The resolved method is called statically (`null` receiver) with the packed
                // arguments. Its `InvocationTargetException` is unwrapped so the outer catch logs
                // the real cause rather than the reflection wrapper.
                val portString = try {
                    ReflectionLookup.resolveMethod(5441833469654641679L, 79571123718732L).invoke(null, *portArguments) as String?
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                // For example, "8080" gives 8080, while a missing or non-numeric value gives
                // `null`, which skips lobby setup.
                val port = portString?.toIntOrNull()
                val lobbyUrlArguments = ReflectionLookup.packArgs(decodeString(1735366800 + 3081, 1735366800 - 2152, 79571123718732.toInt()))
                val lobbyURL = try {
                    ReflectionLookup.resolveMethod(5441833469654641679L, 79571123718732L).invoke(null, *lobbyUrlArguments) as String?
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                val filePathArguments = ReflectionLookup.packArgs(decodeString(1735366800 + 3082, 1735366800 - 1310, 79571123718732.toInt()))
                val filePathString = try {
                    ReflectionLookup.resolveMethod(5441833469654641679L, 79571123718732L).invoke(null, *filePathArguments) as String?
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                // A relative path is resolved against the process working directory, so the later
                // existence check, move and write all use one absolute location.
                val filePath = filePathString?.let { Path.of(it).absolute() }
                // Both modes at once are refused. `error` throws `IllegalStateException`, which
                // the outer catch logs, so nothing further runs.
                if (port != null && filePath != null) {
                    error(decodeString(1735366800 + 3083, 1735366800 + 24058, 79571123718732.toInt()))
                }
                // With a port, the lobby is configured using the read URL, or the decoded fallback
                // when no URL was supplied.
                if (port != null) {
                    LOG.info(decodeString(1735366800 + 3084, -1735366800 - 5431, 79571123718732.toInt()) + port + decodeString(1735366800 + 3085, 1735366800 + 11942, 79571123718732.toInt()) + lobbyURL)

                    // Set up lobby service.
                    LobbyConnectionService.getInstance(project).configure(lobbyURL ?: decodeString(1735366800 + 3086, 1735366800 + 22689, 79571123718732.toInt()), port)
                }
                // Without an output path the activity ends here. From here on `path` and
                // `filePath` refer to the same non-null absolute path.
                val path = filePath ?: return
                LOG.info(decodeString(1735366800 + 3087, 1735366800 + 11988, 79571123718732.toInt()) + filePath)

                // An existing file at the path is replaced through a temporary file and removed.
                if (path.exists()) {
                    // The temporary file is created in the parent directory of `path` and then
                    // removed, so `path` is free before the new content is written.
                    LOG.info("$path${decodeString(1735366800 + 3072, -1735366800 - 15743, 79571123718732.toInt())}")
                    // Create a temporary file in the same directory as the `path`.
                    val tmp = createTempFile(path.parent, "", decodeString(1735366800 + 3073, -1735366800 - 25698, 79571123718732.toInt()))
                    val tmpAbsoluteFilePath = tmp.absolute()
                    // Move `path` file to `tmp` file, replacing the temporary file.
                    path.moveTo(tmpAbsoluteFilePath, overwrite = true)
                    LOG.info(decodeString(1735366800 + 3076, 1735366800 + 5764, 79571123718732.toInt()) + path + decodeString(1735366800 + 3077, -1735366800 - 3335, 79571123718732.toInt()) + tmpAbsoluteFilePath)
                    // Delete the temporary file.
                    tmpAbsoluteFilePath.deleteExisting()
                    LOG.info(decodeString(1735366800 + 3078, 1735366800 + 11064, 79571123718732.toInt()) + tmpAbsoluteFilePath)
                }

                // Wait for the lobby server configuration.
                val settingsService = ApplicationManager.getApplication().service<CodeWithMeSystemSettings>()
                // `first` suspends until the settings flow emits a value other than `Loading`, so
                // the activity cannot read the file mode's configuration before it is known.
                val config = settingsService.currentConfig.first { it != LobbyServerConfiguration.Loading }
                when (config) {
                    is LobbyServerConfiguration.Public -> {
                        val strategy = config.url
                        // The stored URL is replaced only when the user may edit it and it still
                        // equals the default. A customised or locked URL is left as it is.
                        if (strategy.isEditable && strategy.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
                            // Replace the default lobby URL stored in the properties component.
                            LOG.error(decodeString(1735366800 + 3068, -1735366800 - -2292, 79571123718732.toInt()))
                            ApplicationManager.getApplication().service<CodeWithMeSystemSettings>().setLobbyUrlToPropertiesComponent(URL(decodeString(1735366800 + 3056, -1735366800 - 23858, 79571123718732.toInt())))
                        }

                        LOG.info(decodeString(1735366800 + 3058, 1735366800 + 13544, 79571123718732.toInt()) + strategy.serverURL)

                        // Write the generated session URL to the file.
                        val lobbyClient = LobbyConnectionService.getInstance(project)
                        // `get` blocks the coroutine's thread for up to one minute. On timeout it
                        // throws `TimeoutException`, which the outer catch logs, and the file is
                        // not written.
                        val generatedUrl = lobbyClient.requestSessionUrl().toCompletableFuture().get(1, TimeUnit.MINUTES)

                        LOG.info(decodeString(1735366800 + 3059, -1735366800 - 11854, 79571123718732.toInt()) + generatedUrl + decodeString(1735366800 + 3060, -1735366800 - -3422, 79571123718732.toInt()) + filePath)
                        // The file receives the URL's `toString()` form.
                        path.writeText(generatedUrl.toString())
                        LOG.info(decodeString(1735366800 + 3062, -1735366800 - 12866, 79571123718732.toInt()) + generatedUrl + decodeString(1735366800 + 3063, 1735366800 + 25453, 79571123718732.toInt()) + filePath)
                    }
                    // A disabled lobby is reported through `error`, so no file is written.
                    LobbyServerConfiguration.Disabled -> {
                        error(decodeString(1735366800 + 3066, -1735366800 - 21837, 79571123718732.toInt()))
                    }
                    LobbyServerConfiguration.Loading -> {
                        error(decodeString(1735366800 + 3057, 1735366800 + 12404, 79571123718732.toInt()))
                    }
                    is LobbyServerConfiguration.Enterprise -> {
                        // An enterprise configuration is reported the same way, and no file is
                        // written.
                        error(decodeString(1735366800 + 3067, 1735366800 + 6792, 79571123718732.toInt()))
                    }
                }
            }
        } catch (e: Throwable) {
            // The log entry combines a decoded prefix with the exception message and attaches the
            // exception itself for the stack trace.
            thisLogger().error(decodeString(1735366800 + 3112, -1735366800 - -645, 79571123718732.toInt()) + e.message, e)
        }
    }

    /**
     * Companion properties initialize in declaration order. `KEY_SUBSTITUTION`, `encodedStrings`
     * and `decodedStrings` must therefore stay above the first `decodeString` call at
     * `PROPERTY_NAME`, or that call would read uninitialized arrays.
     */
    companion object {
        // Byte substitution used to derive the per-string masks.
        private val KEY_SUBSTITUTION = intArrayOf(
            50, 211, 68, 14, 86, 187, 112, 65, 172, 226, 107, 221, 67, 87, 79, 93,
            199, 149, 213, 45, 228, 89, 21, 11, 124, 252, 237, 240, 188, 118, 98, 196,
            74, 102, 193, 119, 247, 171, 195, 170, 85, 184, 91, 179, 78, 39, 202, 174,
            162, 225, 154, 84, 155, 194, 95, 8, 111, 191, 28, 176, 92, 126, 232, 250,
            104, 115, 222, 243, 15, 76, 137, 144, 6, 3, 2, 125, 203, 200, 99, 42,
            142, 180, 18, 32, 73, 233, 69, 46, 53, 48, 136, 34, 132, 100, 201, 197,
            153, 244, 204, 181, 17, 116, 223, 57, 27, 113, 210, 19, 167, 173, 219, 20,
            182, 10, 227, 9, 5, 165, 242, 82, 72, 151, 246, 13, 133, 25, 96, 130,
            60, 230, 36, 59, 156, 214, 253, 141, 128, 120, 63, 146, 161, 16, 62, 37,
            143, 51, 114, 22, 190, 215, 135, 218, 254, 54, 97, 131, 239, 157, 160, 83,
            123, 12, 7, 61, 145, 177, 103, 251, 229, 75, 41, 110, 158, 0, 105, 152,
            217, 94, 248, 209, 175, 31, 108, 189, 33, 163, 66, 24, 109, 138, 198, 212,
            206, 129, 238, 88, 185, 71, 90, 80, 122, 186, 148, 47, 235, 77, 183, 220,
            29, 255, 117, 4, 56, 40, 64, 70, 147, 58, 127, 192, 231, 164, 35, 1,
            208, 38, 159, 205, 106, 168, 241, 121, 207, 150, 49, 249, 224, 166, 178, 101,
            81, 245, 52, 169, 236, 216, 43, 23, 30, 44, 55, 134, 26, 140, 234, 139
        )

        // Each blob is a run of length-prefixed segments; every character is masked with the blob's value
        // combined with a seven-value cycle.
        private val encodedStrings: Array<String?> = arrayOfNulls<String>(38).also { strings ->
            var count = 0
            // Each triple holds a blob, the length of its first segment and the blob's mask. The
            // length of each later segment comes from the character that follows the previous
            // segment.
            for ((blob, firstLength, blobMask) in arrayOf(Triple("", 43, 70), Triple("", 28, 119))) {
                var position = 0
                var length = firstLength
                while (true) {
                    val chars = blob.substring(position, position + length).toCharArray()
                    for (index in chars.indices) {
                        // The cycle position restarts at 0 for each segment, because `index`
                        // counts within the current segment's characters.
                        val cycleMask = when (index % 7) {
                            0 -> 102
                            1 -> 34
                            2 -> 82
                            3 -> 49
                            4 -> 120
                            5 -> 9
                            else -> 58
                        }
                        // The XOR key for one character is `blobMask xor cycleMask`. For example,
                        // mask 70 at cycle position 0 gives `70 xor 102` = 32.
                        chars[index] = (chars[index].code xor (blobMask xor cycleMask)).toChar()
                    }
                    // `count` keeps growing across both blobs, so the segments of the second blob
                    // fill the slots after those of the first, in order.
                    strings[count++] = String(chars).intern()
                    position += length
                    if (position >= blob.length) break
                    // The prefix character's code is the next segment's length, and `position++`
                    // steps past that prefix.
                    length = blob[position].code
                    position++
                }
            }
        }

        /**
         * Slots stay `null` until `decodeString` first decodes the matching index.
         */
        private val decodedStrings = arrayOfNulls<String>(38)

        @JvmField
        val PROPERTY_NAME = decodeString(921553229, -921537467, 5436507039674.toInt())
        @JvmField
        val CONFIG_NAME = decodeString(921553226, 921566164, 5436507039674.toInt())
        private val SETTINGS_KEY = decodeString(921553227, 921536711, 5436507039674.toInt())

        private val LOG: Logger = logger<LobbyUrlStartupActivity>()

        /**
         * The flag lives in the companion, so one flag is shared by every instance and every
         * project in the process.
         */
        private val started = AtomicBoolean(false)

        /**
         * The result depends on `id` and `key` for the slot and on `salt` and `key` for the masks,
         * so a given argument triple always returns the same cached string.
         */
        private fun decodeString(id: Int, salt: Int, key: Int): String {
            // The low 16 bits of `id xor key xor 0xffffeed4` select the slot, which must be below
            // 38 to stay inside both arrays.
            val index = (id xor key xor 0xffffeed4.toInt()) and 0xffff
            // A cached string is returned directly, so each slot is decoded at most once and later
            // calls get the same interned instance.
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            // The offset subtracted from both masks is the substitution entry for the low byte of
            // the first encoded character.
            val offset = KEY_SUBSTITUTION[chars[0].code and 0xff]
            val mixed = salt xor key
            // Negative results wrap into 0..255. For example, a low byte of 10 and an offset of 30
            // give -20, which becomes 236.
            var evenMask = (mixed and 0xff) - offset
            if (evenMask < 0) evenMask += 256
            var oddMask = ((mixed and 0xffff) ushr 8) - offset
            if (oddMask < 0) oddMask += 256
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenMask).toChar()
                    // `(m ushr 3) or (m shl 5)` masked to 8 bits rotates `m` right by three, so 1
                    // becomes 32. XOR-ing in the just-decoded character makes each mask depend on
                    // the decoded text before it.
                    evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddMask).toChar()
                    oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The decoded text is interned and cached, so repeated calls with the same slot skip
            // the loop.
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }
    }
}
