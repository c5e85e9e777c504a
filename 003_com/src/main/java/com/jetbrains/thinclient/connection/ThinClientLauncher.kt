/*
 * Launches a thin-client connection and keeps it running until the caller's coroutine is
 * cancelled. start either runs the caller's action directly or, when the session info's t() check
 * holds, goes through runSession, which opens a session before the action runs and closes it on
 * exit. Platform members are reached through ReflectionAccess handles chosen by long constants and
 * a per-method seed. Every reflected call unwraps InvocationTargetException. The session id sits
 * in application user data from openSession until closeSession. Debug log texts come from a string
 * table that is unpacked when the object initializes and decoded on demand by decrypt.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.o.C.o
import com.intellij.ide.o.J
import com.intellij.ide.o.T.L
import com.intellij.ide.o.T.Q
import com.intellij.ide.o.T.s
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.o.h
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionAccess
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.errors.UnknownProductException
import com.jetbrains.thinclient.connection.security.CertificateExtensions
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.BiConsumer
import java.util.function.Function

object ThinClientLauncher {
    // XOR keys applied per character position while unpacking the string table
    private val CHUNK_KEYS = intArrayOf(38, 104, 60, 124, 106, 85, 89)

    // Per-string shift, selected by the first character of the packed string
    private val STRING_KEYS = intArrayOf(
        88, 142, 241, 42, 89, 168, 179, 55, 141, 39, 226, 180, 147, 189, 77, 139,
        82, 227, 97, 91, 120, 36, 232, 128, 133, 206, 49, 208, 223, 254, 209, 0,
        212, 237, 73, 245, 140, 6, 41, 238, 162, 108, 2, 176, 111, 117, 46, 102,
        37, 160, 99, 143, 150, 213, 191, 163, 183, 56, 69, 211, 171, 136, 231, 123,
        182, 67, 65, 54, 122, 155, 107, 60, 87, 96, 31, 196, 236, 145, 153, 215,
        33, 166, 15, 44, 221, 159, 72, 225, 58, 169, 70, 146, 174, 105, 219, 27,
        113, 92, 224, 249, 229, 151, 157, 115, 12, 32, 21, 177, 202, 248, 178, 25,
        148, 106, 239, 30, 9, 53, 124, 190, 100, 40, 20, 255, 144, 129, 84, 130,
        205, 234, 233, 78, 228, 173, 164, 235, 62, 7, 152, 175, 47, 66, 193, 203,
        114, 200, 220, 230, 185, 13, 103, 109, 10, 11, 3, 59, 244, 132, 48, 61,
        247, 158, 98, 197, 79, 51, 210, 138, 4, 26, 38, 201, 52, 5, 83, 94,
        165, 199, 16, 93, 14, 192, 74, 131, 253, 218, 204, 222, 240, 18, 57, 126,
        101, 119, 8, 35, 17, 167, 149, 85, 186, 127, 68, 45, 195, 172, 194, 90,
        154, 23, 34, 50, 95, 112, 118, 86, 125, 156, 116, 110, 71, 81, 250, 207,
        80, 181, 64, 198, 104, 184, 28, 19, 187, 251, 29, 63, 252, 135, 216, 75,
        243, 134, 121, 246, 76, 22, 214, 161, 1, 137, 43, 242, 170, 217, 24, 188
    )

    /**
     * Filled once while the object initializes. It must stay below CHUNK_KEYS because object
     * properties initialize in declaration order and decodeStringTable reads that array.
     */
    private val ENCRYPTED_STRINGS: Array<String?> = decodeStringTable()
    /**
     * Cache that runs alongside the table. decrypt fills a slot the first time its index is
     * requested and returns the cached string after that, so both arrays need the same size and
     * every index used must be below 12.
     */
    private val DECRYPTED_STRINGS = arrayOfNulls<String>(12)
    private val LOG = Logger.getInstance(ThinClientLauncher::class.java)

    /**
     * Returns Nothing because both branches suspend until cancellation. Callers only leave through
     * cancellation or an exception from the action or from session setup.
     */
    suspend fun start(connection: ConnectionParams, action: (suspend CoroutineScope.() -> Any)): Nothing {
        if (connection.sessionInfo().t()) {
            runSession(connection, action)
        }
        // Path without a session: the action runs in a child scope, and awaitCancellation then
        // holds the launcher open until the caller's job is cancelled.
        coroutineScope {
            action()
            awaitCancellation()
        }
    }

    private suspend fun runSession(connection: ConnectionParams, action: suspend CoroutineScope.() -> Any): Nothing {
        val seed = 18440204017386L
        // Call keys are derived by XOR with this method's seed, and the same seed is passed to
        // ReflectionAccess.method to select each handle.
        val descriptorKey = seed xor 0x576b8eb9a062L
        val sessionsKey = seed xor 0x1d114b4f5f92L
        val sessionInfo = connection.sessionInfo()
        val productInfo = connection.productInfo()

        // Members of the obfuscated platform classes are reached through reflection handles
        val descriptorArgs = ReflectionAccess.args(descriptorKey, productInfo.m())
        val descriptorMethod = ReflectionAccess.method(6532806704517964526L, seed)
        // A null result becomes UnknownProductException carrying productInfo, so later steps never
        // see a missing descriptor.
        val descriptor = try {
            descriptorMethod.invoke(null, *descriptorArgs) as J?
        } catch (e: InvocationTargetException) {
            // Rethrowing the target exception drops the reflection wrapper, so callers see the
            // exception the invoked method itself threw. Every reflected call below follows the
            // same pattern.
            throw e.targetException
        } ?: throw UnknownProductException(productInfo)

        val protocol = connection.protocol()
        // Plugins are wrapped once, before the session opens, and the factory in openSession
        // reuses this list.
        val backendPlugins = collectBackendPlugins(protocol, productInfo)
        val sessionsArgs = ReflectionAccess.args(sessionsKey)
        val sessionsMethod = ReflectionAccess.method(6545510148128045966L, seed)
        val sessions = try {
            sessionsMethod.invoke(null, *sessionsArgs) as com.intellij.ide.o.T.w
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // The same id that openSession stores in user data; closeSession later passes it to the
        // close call.
        val sessionId = connection.sessionInfo().o()
        @Suppress("UNCHECKED_CAST")
        val key = ReflectionAccess.field(6545486166426616569L, seed).get(null) as Key<String>?

        val definition = LifetimeDefinition()
        try {
            val lifetime = definition.lifetime
            // bracketOrThrow runs openSession now and ties closeSession to this lifetime.
            // Terminating the definition in the finally block therefore closes the session after
            // cancellation, or after the action fails.
            lifetime.bracketOrThrow(
                { openSession(key, connection, sessions, sessionInfo, protocol, productInfo, descriptor, backendPlugins) },
                { closeSession(sessions, sessionId, key) }
            )

            // The action runs on Dispatchers.IO only after the session is open.
            withContext(Dispatchers.IO) {
                action()
            }
            awaitCancellation()
        } finally {
            definition.terminate()
        }
    }

    private fun createSession(
        protocol: IProtocol,
        productInfo: h,
        platformProductDescriptor: J,
        backendPlugins: List<o>,
        flsUrl: String
    ): Q {
        val seed = 63057282272944L
        val pluginNameKey = seed xor 0x39d3714bc7cdL
        // The 64-bit key is split into bits 48–63, bits 32–47 and the low 32 bits. For
        // 0x0001_0002_0000_0003 that gives 1, 2 and 3; the first two parts are passed as Char
        // arguments.
        val pluginNameKeyHigh = (pluginNameKey ushr 48).toInt()
        val pluginNameKeyMid = (pluginNameKey shl 16 ushr 48).toInt()
        val pluginNameKeyLow = (pluginNameKey shl 32 ushr 32).toInt()
        val sessionKey = seed xor 0x2ce7ec7e0596L
        val fallbackKey = seed xor 0x36ee5ac34b69L
        val fallbackKeyHigh = (fallbackKey ushr 48).toInt()
        val fallbackKeyMid = (fallbackKey shl 16 ushr 48).toInt()
        val fallbackKeyLow = (fallbackKey shl 32 ushr 32).toInt()

        // Disconnects when the check reports false. Otherwise it asks HostLicenseCheck.confirm,
        // blocking the calling thread through runBlockingCancellable, and disconnects if that
        // returns false. Because of short-circuiting, confirm is only reached when licensed is
        // true.
        val onLicenseChecked: (Project, Boolean) -> Unit = { _, licensed ->
            if (!licensed || !runBlockingCancellable { HostLicenseCheck.confirm(protocol) }) {
                DisconnectHelper.forceDisconnect()
            }
        }
        // Reads a string from the facade through a reflected no-argument method and sets it on the
        // protocol model's licensingFacadeJson property, so each facade change reaches the model.
        val onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit = { _, facade ->
            val facadeSeed = 128670146118950L
            val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
            val jsonArgs = ReflectionAccess.noArgs()
            val jsonMethod = ReflectionAccess.method(4711377083809978137L, facadeSeed)
            val json = try {
                jsonMethod.invoke(facade, *jsonArgs) as String
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            licensingFacadeJson.set(json)
        }
        // configDir and the already completed future holding the default project are shared by
        // both constructions below.
        val configDir = PathManager.getOriginalConfigDir().toFile()
        val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)

        if (productInfo.t()) {
            // The predicate fetches the expected plugin name through reflection on every call, so
            // the lookup repeats for each candidate until the first match.
            val matchingPlugin = productInfo.t().firstOrNull { plugin ->
                val holder = ReflectionAccess.field(788960530236687383L, seed).get(null)
                val nameArgs = ReflectionAccess.args(pluginNameKeyHigh.toChar(), pluginNameKeyMid.toChar(), pluginNameKeyLow)
                val nameMethod = ReflectionAccess.method(1136146665568119384L, seed)
                val pluginName = try {
                    nameMethod.invoke(holder, *nameArgs) as String
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                plugin.m() == pluginName
            }
            // A match selects construction through s with sessionKey. Otherwise, or when
            // productInfo.t() is false, control falls through to L, which takes the three fallback
            // key parts instead.
            if (matchingPlugin != null) {
                return s(
                    platformProductDescriptor, productInfo.T(), sessionKey, productInfo.o(), backendPlugins, flsUrl,
                    defaultProject,
                    BiConsumer<Project, Boolean> { project, licensed -> onLicenseChecked(project, licensed) },
                    BiConsumer<Project, LicensingFacade> { project, facade -> onLicensingFacadeChanged(project, facade) },
                    configDir
                )
            }
        }
        return L(
            fallbackKeyHigh.toChar(), platformProductDescriptor, productInfo.o(), productInfo.T(), productInfo.o(),
            productInfo.B(), backendPlugins, flsUrl, fallbackKeyMid.toChar(), defaultProject, fallbackKeyLow,
            BiConsumer<Project, Boolean> { project, licensed -> onLicenseChecked(project, licensed) },
            BiConsumer<Project, LicensingFacade> { project, facade -> onLicensingFacadeChanged(project, facade) },
            configDir
        )
    }

    private fun collectBackendPlugins(protocol: IProtocol, productInfo: h): List<o> {
        val seed = 91906344904041L
        // map keeps the plugin order, and each entry is produced by a reflected static call.
        val backendPlugins = productInfo.t().map { plugin ->
            if (LOG.isDebugEnabled) {
                LOG.debug(decrypt(1660263690 - 423, 1660263690 - 1807, seed.toInt()) + plugin.t() + "")
            }
            val id = PluginId.getId(plugin.T())
            // The Producer queries BackendPluginState.isEnabled, blocking, each time it is called.
            // The enabled state is therefore read at query time, not captured here.
            val pluginArgs = ReflectionAccess.args(
                plugin.t(), id, plugin.m(), plugin.o(), plugin.m(), plugin.o(),
                Producer<Boolean> { runBlockingCancellable { BackendPluginState.isEnabled(protocol, id) } }
            )
            val pluginMethod = ReflectionAccess.method(7001477060558899758L, seed)
            try {
                pluginMethod.invoke(null, *pluginArgs) as o
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        if (LOG.isDebugEnabled) {
            // Logged after every plugin is wrapped; an empty plugin list gives an empty result and
            // a count of zero.
            LOG.debug(decrypt(1660263690 - 424, -1660263690 - -5765, seed.toInt()) + backendPlugins.size)
        }
        return backendPlugins
    }

    private fun openSession(
        key: Key<String>?,
        connection: ConnectionParams,
        sessions: com.intellij.ide.o.T.w,
        sessionInfo: com.intellij.platform.split.connection.o.w,
        protocol: IProtocol,
        productInfo: h,
        descriptor: J,
        backendPlugins: List<o>
    ): Q {
        val seed = 25792915439057L
        val openKey = seed xor 0x56d3c3037978L
        if (LOG.isDebugEnabled) {
            LOG.debug(decrypt(-1636802160 - 23987, 1636802160 - 335, seed.toInt()))
        }
        // The id is stored before the open call, so it is already present while the factory runs;
        // closeSession removes it.
        application.putUserData(key!!, connection.sessionInfo().o())

        val sessionName = sessionInfo.o()
        // The factory ignores its String argument and builds a session only when the reflected
        // open call applies it. It reads a certificate extension, whose id comes from a reflected
        // no-argument call, and passes it to createSession as flsUrl.
        val sessionFactory = Function<String, Q> { _ ->
            val factorySeed = 4139782326603L
            val certificate = connection.certificate()
            val identifier = com.intellij.platform.split.connection.o.m.m.o()
            val idArgs = ReflectionAccess.noArgs()
            val idMethod = ReflectionAccess.method(5550900969558093431L, factorySeed)
            val extensionId = try {
                idMethod.invoke(identifier, *idArgs) as String
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            createSession(
                protocol, productInfo, descriptor, backendPlugins,
                CertificateExtensions.readExtension(certificate, extensionId)
            )
        }
        // openKey travels with the session name and the factory; the value the call returns is
        // what bracketOrThrow's opening step yields.
        val openArgs = ReflectionAccess.args(sessionName, sessionFactory, openKey)
        val openMethod = ReflectionAccess.method(-463100561200642990L, seed)
        try {
            return openMethod.invoke(sessions, *openArgs) as Q
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun closeSession(sessions: com.intellij.ide.o.T.w, sessionId: String, key: Key<String>?) {
        val seed = 83808582664819L
        // Combines a seed-derived key with the session id read at the start of runSession.
        val closeArgs = ReflectionAccess.args(seed xor 0x2f63bda962a8L, sessionId)
        val closeMethod = ReflectionAccess.method(-8775419342889981166L, seed)
        try {
            closeMethod.invoke(sessions, *closeArgs)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // Runs after the reflected close call returns; if that call throws, the user data stays
        // set.
        application.removeUserData(key!!)
    }

    // Unpacks the length-prefixed string table; the first segment uses base 92, the second base 60
    private fun decodeStringTable(): Array<String?> {
        val table = arrayOfNulls<String>(12)
        var index = 0
        var data = ""
        var length = data.length
        var chunkLength = '/'.code
        var position = -1
        var base = 92
        var lastSegment = false
        while (true) {
            // position starts at -1, so this increment lands on 0 for the first chunk and steps
            // past the length character before each later chunk.
            position++
            val chars = data.substring(position, position + chunkLength).toCharArray()
            for (k in chars.indices) {
                // The seven chunk keys repeat by position, so for example k = 8 uses
                // CHUNK_KEYS[1].
                chars[k] = (chars[k].code xor (base xor CHUNK_KEYS[k % 7])).toChar()
            }
            table[index++] = String(chars).intern()
            position += chunkLength
            if (position < length) {
                // After a chunk, the next character holds the length of the following chunk.
                chunkLength = data[position].code
                continue
            }
            // When a segment runs out, the first time switches to the second segment with base 60
            // and a new first length; the second time ends the loop.
            if (lastSegment) {
                break
            }
            lastSegment = true
            data = ""
            length = data.length
            chunkLength = '\u000b'.code
            position = -1
            base = 60
        }
        return table
    }

    // Decrypts and caches an entry of the string table
    private fun decrypt(first: Int, second: Int, key: Int): String {
        // Only the low 16 bits of first XOR key XOR the constant pick the slot, and the result
        // must fall within 0..11 for both arrays.
        val index = (first xor key xor 0xfffffe08.toInt()) and 0xffff
        if (DECRYPTED_STRINGS[index] == null) {
            val chars = ENCRYPTED_STRINGS[index]!!.toCharArray()
            // The shift is taken from the first character's low byte before decoding changes the
            // array.
            val shift = STRING_KEYS[chars[0].code and 0xff]
            val mixed = second xor key
            // Two byte keys come from the low byte and the next byte of second XOR key, each
            // reduced by shift modulo 256. For example, a low byte of 10 with shift 30 gives -20,
            // corrected to 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (k in chars.indices) {
                if (k % 2 == 0) {
                    chars[k] = (chars[k].code xor evenKey).toChar()
                    // After each character, the key rotates right by 3 within 8 bits and is XORed
                    // with the decoded character. For example, 9 rotates to 33 first, so every
                    // character depends on the earlier ones at the same parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
                } else {
                    chars[k] = (chars[k].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
                }
            }
            // Interned and cached, so each entry is decoded at most once while the slot stays
            // filled.
            DECRYPTED_STRINGS[index] = String(chars).intern()
        }
        return DECRYPTED_STRINGS[index]!!
    }
}
