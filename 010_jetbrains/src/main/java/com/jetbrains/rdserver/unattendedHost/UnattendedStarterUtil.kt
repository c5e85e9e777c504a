/*
 * Prepares and launches an IDE host in unattended mode. The path runs in two phases. premain runs
 * first: it settles whether the new UI should be on for this session, overrides it when it differs
 * from the current setting, and flags the unattended mode. start runs later. It applies initial
 * settings and refreshes the look and feel if premain changed the UI. It then parses the host and
 * port options and records restart arguments. Last, it opens the unattended connection inside a
 * telemetry span and prints the resulting direct link. Every literal text goes through
 * decryptString, which decodes entries of a packed table once and caches them by index.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.ui.LafManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.ports.NumericPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl

import io.opentelemetry.api.trace.StatusCode

import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.util.concurrent.CancellationException

import kotlin.io.path.exists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

object UnattendedStarterUtil {
  // Encoded string table, unpacked once when the object is initialized
  private val encryptedStrings: Array<String?> = loadStringTable()

  // Lazily decoded strings, indexed like the encoded table
  private val decryptedStrings = arrayOfNulls<String>(32)

  private val logger = logger<UnattendedStarterUtil>()

  /**
   * Set only by premain when it overrides the UI value, and read by start to decide whether the
   * look and feel needs refreshing. premain must therefore run before start for the refresh to
   * happen.
   */
  private var needsToStoreNewUiInStart = false

  internal fun premain() {
    // One key serves both the reflective method lookup and string decoding. The decoder receives
    // only its low 32 bits through toInt.
    val key = 80079550745291L

    // The reflective call yields a nullable string. toBooleanWithNumerics turns it into true,
    // false or null, and null means no preset value was given.
    val preselectedValue = invokeResolved(589514063999281578L, key,
      ReflectionLookup.packArgs(decryptString(114424110 + (-23435).toChar().code, 114424110 + (-8289).toChar().code, key.toInt()))) as String?
    val preselectedNewUiFromCliArg = UnattendedModeManagerImpl.toBooleanWithNumerics(preselectedValue)

    var newUi = preselectedNewUiFromCliArg

    // With no preset value, the UI is forced on only when the resolved path under the config dir
    // is missing. If the path exists, newUi stays null and the current UI is left alone.
    if (newUi == null) {
      val configDir = PathManager.getConfigDir().resolve(decryptString(114424110 + (-23438).toChar().code, 114555180 - (-443).toChar().code, key.toInt()))
      val fileExists = configDir.exists()
      if (!fileExists) {
        logger.info(decryptString(114424110 + (-23432).toChar().code, -114424110 + -(-13685).toChar().code, key.toInt()))
        newUi = true
      }
    }
    else {
      logger.info(decryptString(114424110 + (-23436).toChar().code, -114424110 + -(-29084).toChar().code, key.toInt()) + newUi +
                  decryptString(114424110 + (-23437).toChar().code, -114424110 + -(-22970).toChar().code, key.toInt()))
    }

    if (newUi != null) {
      // The override is applied only when it actually changes the current state. This keeps the
      // refresh flag false when the requested value already matches.
      if (newUi != ExperimentalUI.isNewUI()) {
        NewUiValue.overrideNewUiForOneRemDevSession(newUi)
        needsToStoreNewUiInStart = true
      }
    }

    // Marked last, after any UI override, so that unattended mode is flagged on every path through
    // premain.
    UnattendedModeManagerImpl.getInstance().isUnattendedMode = true
  }

  /**
   * Logs once, then makes up to three calls to the same resolved method with pairs of decoded
   * strings. The first pair is passed only when shouldTrustAllProjects is true, and the other two
   * are passed every time.
   */
  private fun setupInitialConfiguration() {
    val key = 104987381301565L

    logger.info(decryptString(-1200732270 - 12607, 1200732270 - 4360, key.toInt()))

    if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
      invokeResolved(-8900839548739955667L, key,
                     ReflectionLookup.packArgs(decryptString(-1200732270 - 12608, -1200732270 - -12856, key.toInt()),
                                                    decryptString(-1200732270 - 12597, 1200732270 - 11776, key.toInt())))
    }
    invokeResolved(-8900839548739955667L, key,
                   ReflectionLookup.packArgs(decryptString(-1200732270 - 12598, -1200732270 - 17966, key.toInt()),
                                                  decryptString(-1200732270 - 12595, 1200732270 + 16521, key.toInt())))
    invokeResolved(-8900839548739955667L, key,
                   ReflectionLookup.packArgs(decryptString(-1200732270 - 12596, -1200732270 - 18018, key.toInt()),
                                                  decryptString(-1200732270 - 12601, -1200732270 - -8530, key.toInt())))
  }

  /**
   * Parses with stopAtNonOption set to true. Recognized options and their values are consumed, and
   * parsing stops at the first token it does not recognize. The returned array holds that token
   * and everything after it, for handing on to other argument handling.
   */
  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val options = DefaultParser().parse(buildCommonRemoteModeCliOptions(), args.toTypedArray(), true)
    return options.args
  }

  /**
   * Has these preconditions: premain has already run, and the caller is in a coroutine that may
   * switch to the EDT. Failures from option parsing, port conversion or connection setup propagate
   * to the caller.
   */
  internal suspend fun start(defaultPort: HostPort, args: List<String>, overrideOptionSet: Options? = null) {
      val key = 120886292632549L

      // In a headless environment the icon manager is activated with null before any configuration
      // work.
      if (application.isHeadlessEnvironment) {
        IconManager.activate(null)
      }
      setupInitialConfiguration()
      CustomInstallPathHelper.checkPath()

      // The UI refresh runs on the EDT under ModalityState.any(), so it is not held back by a
      // modal dialog that may be open.
      if (needsToStoreNewUiInStart) {
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
          LafManager.getInstance().updateUI()
        }
      }

      // With an override set, stopAtNonOption is false, so commons-cli rejects unknown options
      // instead of stopping at them. With the default set it is true, which matches
      // stripRemoteDevArguments.
      val options = DefaultParser().parse(overrideOptionSet ?: buildCommonRemoteModeCliOptions(), args.toTypedArray(), overrideOptionSet == null)

      // The port value goes through toInt, so text that is not a number throws
      // NumberFormatException. A missing option falls back to defaultPort.
      val port =
        options.getOptionValue('p')?.toInt()?.let { NumericPort(it) } ?: defaultPort
      // The host is null when the option is absent, which leaves the bind address to
      // initUnattendedMode. A given name is resolved through DNS here, and that can block the
      // thread.
      val host = options.getOptionValue('l')?.let {
        @Suppress("BlockingMethodInNonBlockingContext")
        InetAddress.getByName(it)
      }

      // The list always starts with one fixed decoded entry. A flag and value pair follows only
      // for each option that was actually supplied, so a restart repeats the same host and port
      // choices.
      val restartArgs = buildList {
        add(decryptString(-143128440 - -15381, -143128440 - -15685, key.toInt()))
        options.getOptionValue('l')?.let { host ->
          add(decryptString(-143128440 - -15380, 143128440 - 11153, key.toInt()))
          add(host)
        }
        options.getOptionValue('p')?.let { port ->
          add(decryptString(-143128440 - -15383, 143128440 - 27769, key.toInt()))
          add(port)
        }
      }
      Restarter.setMainAppArgs(restartArgs)

      val span = TelemetryManager.getTracer(RDCT).spanBuilder(decryptString(-143128440 - -15382, 143128440 - 12749, key.toInt())).startSpan()
      // CancellationException is rethrown without marking the span, so a cancelled start is not
      // recorded as an error. Any other failure sets the ERROR status before it is rethrown. The
      // finally block ends the span in every case.
      try {
        span.makeCurrent().use {
          UnattendedModeManagerImpl.getInstance().initUnattendedMode(host, port)

          @Suppress("BlockingMethodInNonBlockingContext")
          val directLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!
          // The link is written to standard output and also logged, each after a decoded prefix.
          println(decryptString(-143128440 - -15379, -143128440 - -24755, key.toInt()) + directLink)

          logger.info(decryptString(-143128440 - -15378, -143128440 - -21993, key.toInt()) + directLink)
        }
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Throwable) {
        span.setStatus(StatusCode.ERROR)
        throw e
      }
      finally {
        span.end()
      }
  }

  /**
   * Builds a new Options instance on each call with two options. Each option takes exactly one
   * argument and has an empty short name, a decoded long name, a description and an argument name.
   */
  internal fun buildCommonRemoteModeCliOptions(): Options {
    val key = 129072439723871L
    val options = Options()

    val portOption = Option.builder("")
      .longOpt(decryptString(-82574100 - -2882, 82574100 - 978, key.toInt()))
      .desc(decryptString(-82574100 - -2881, 82574100 - 23882, key.toInt()))
      .hasArg()
      .argName(decryptString(-82574100 - -2880, 82574100 - 24725, key.toInt()))
      .build()

    options.addOption(portOption)

    val hostOption = Option.builder("")
      .longOpt(decryptString(-82574100 - -2879, 82574100 - 23272, key.toInt()))
      .desc(decryptString(-82574100 - -2878, 82574100 - 14287, key.toInt()))
      .hasArg()
      .argName(decryptString(-82574100 - -2877, 82574100 - 28092, key.toInt()))
      .build()
    options.addOption(hostOption)

    return options
  }

  // Resolves a static method by its lookup key and calls it, rethrowing the original failure
  private fun invokeResolved(methodKey: Long, key: Long, arguments: Array<out Any?>): Any? {
    val method = ReflectionLookup.resolveMethod(methodKey, key)
    try {
      // The method is invoked with a null receiver, so the resolved method must be static.
      return method.invoke(null, *arguments)
    }
    catch (e: InvocationTargetException) {
      // The exception is unwrapped so that callers see the exception thrown by the target method
      // itself rather than the reflection wrapper.
      throw e.targetException
    }
  }

  /**
   * Fills one 32-slot table from two packed inputs. The second call starts writing at the count
   * returned by the first, so their entries sit back to back.
   */
  private fun loadStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(32)
    var count = unpackStrings("", 25, 21, table, 0)
    count = unpackStrings("", 4, 13, table, count)
    return table
  }

  // Each chunk is preceded by its length char, except the first one whose length is given
  private fun unpackStrings(blob: String, firstLength: Int, chunkKey: Int, table: Array<String?>, start: Int): Int {
    // Returns the next free slot, which lets a following call continue the same table.
    var count = start
    var position = -1
    var length = firstLength
    while (true) {
      position++
      table[count++] = unmaskChunk(blob.substring(position, position + length), chunkKey)
      position += length
      if (position >= blob.length) {
        return count
      }
      // Each later chunk's length is read from the char just before it. The position++ at the top
      // of the loop then steps past that length char. For example, with a first length of 25, the
      // first chunk occupies positions 0 to 24, the length char sits at 25, and the next chunk
      // starts at 26.
      length = blob[position].code
    }
  }

  private fun unmaskChunk(chunk: String, chunkKey: Int): String {
    val chars = chunk.toCharArray()
    var index = 0
    // The do-while touches index 0 before testing the size, so each chunk must hold at least one
    // char.
    do {
      // The mask repeats every 7 chars and is combined with chunkKey. Because XOR is its own
      // inverse, applying the same mask twice would restore the input.
      val mask = when (index % 7) {
        0 -> 75
        1 -> 84
        2 -> 32
        3 -> 95
        4 -> 101
        5 -> 74
        else -> 54
      }
      chars[index] = (chars[index].code xor (chunkKey xor mask)).toChar()
      index++
    }
    while (index < chars.size)
    // Strings are interned, so equal decoded texts share one instance.
    return String(chars).intern()
  }

  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // The index is the low 16 bits of id XOR key XOR a fixed constant. It must fall below 32 to
    // fit the tables.
    val index = (id xor key xor 0xffff9768.toInt()) and 0xffff
    // Each entry is decoded at most once. Later calls with the same index return the cached
    // string.
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first char's low byte picks a shift from a fixed 256-entry permutation, and the else
      // branch covers the value 255.
      val shift = when (chars[0].code and 0xff) {
        0 -> 19
        1 -> 9
        2 -> 139
        3 -> 119
        4 -> 249
        5 -> 11
        6 -> 143
        7 -> 82
        8 -> 196
        9 -> 48
        10 -> 155
        11 -> 165
        12 -> 168
        13 -> 226
        14 -> 148
        15 -> 231
        16 -> 84
        17 -> 214
        18 -> 118
        19 -> 232
        20 -> 187
        21 -> 212
        22 -> 219
        23 -> 46
        24 -> 152
        25 -> 4
        26 -> 44
        27 -> 241
        28 -> 60
        29 -> 248
        30 -> 105
        31 -> 24
        32 -> 70
        33 -> 141
        34 -> 250
        35 -> 222
        36 -> 77
        37 -> 169
        38 -> 114
        39 -> 30
        40 -> 104
        41 -> 103
        42 -> 91
        43 -> 131
        44 -> 37
        45 -> 208
        46 -> 207
        47 -> 93
        48 -> 238
        49 -> 145
        50 -> 242
        51 -> 98
        52 -> 110
        53 -> 69
        54 -> 28
        55 -> 228
        56 -> 253
        57 -> 25
        58 -> 154
        59 -> 79
        60 -> 5
        61 -> 163
        62 -> 39
        63 -> 210
        64 -> 157
        65 -> 174
        66 -> 56
        67 -> 58
        68 -> 240
        69 -> 254
        70 -> 10
        71 -> 185
        72 -> 198
        73 -> 99
        74 -> 132
        75 -> 138
        76 -> 251
        77 -> 15
        78 -> 177
        79 -> 151
        80 -> 227
        81 -> 164
        82 -> 147
        83 -> 233
        84 -> 59
        85 -> 90
        86 -> 223
        87 -> 129
        88 -> 124
        89 -> 41
        90 -> 83
        91 -> 162
        92 -> 32
        93 -> 156
        94 -> 21
        95 -> 166
        96 -> 81
        97 -> 34
        98 -> 123
        99 -> 133
        100 -> 183
        101 -> 29
        102 -> 230
        103 -> 64
        104 -> 115
        105 -> 126
        106 -> 20
        107 -> 47
        108 -> 68
        109 -> 75
        110 -> 51
        111 -> 107
        112 -> 1
        113 -> 94
        114 -> 246
        115 -> 197
        116 -> 50
        117 -> 205
        118 -> 108
        119 -> 179
        120 -> 92
        121 -> 45
        122 -> 27
        123 -> 66
        124 -> 149
        125 -> 102
        126 -> 130
        127 -> 216
        128 -> 87
        129 -> 215
        130 -> 54
        131 -> 175
        132 -> 186
        133 -> 178
        134 -> 101
        135 -> 95
        136 -> 190
        137 -> 73
        138 -> 195
        139 -> 229
        140 -> 36
        141 -> 158
        142 -> 62
        143 -> 120
        144 -> 135
        145 -> 191
        146 -> 16
        147 -> 113
        148 -> 203
        149 -> 2
        150 -> 136
        151 -> 6
        152 -> 38
        153 -> 247
        154 -> 127
        155 -> 137
        156 -> 213
        157 -> 173
        158 -> 80
        159 -> 67
        160 -> 57
        161 -> 220
        162 -> 189
        163 -> 74
        164 -> 106
        165 -> 86
        166 -> 239
        167 -> 17
        168 -> 7
        169 -> 125
        170 -> 3
        171 -> 209
        172 -> 53
        173 -> 43
        174 -> 117
        175 -> 134
        176 -> 181
        177 -> 23
        178 -> 245
        179 -> 182
        180 -> 237
        181 -> 176
        182 -> 243
        183 -> 225
        184 -> 96
        185 -> 167
        186 -> 13
        187 -> 217
        188 -> 78
        189 -> 142
        190 -> 160
        191 -> 146
        192 -> 194
        193 -> 192
        194 -> 97
        195 -> 40
        196 -> 100
        197 -> 199
        198 -> 85
        199 -> 188
        200 -> 8
        201 -> 31
        202 -> 0
        203 -> 235
        204 -> 171
        205 -> 161
        206 -> 180
        207 -> 52
        208 -> 224
        209 -> 206
        210 -> 12
        211 -> 116
        212 -> 55
        213 -> 63
        214 -> 42
        215 -> 89
        216 -> 201
        217 -> 144
        218 -> 18
        219 -> 140
        220 -> 236
        221 -> 193
        222 -> 71
        223 -> 221
        224 -> 22
        225 -> 121
        226 -> 61
        227 -> 111
        228 -> 202
        229 -> 49
        230 -> 234
        231 -> 170
        232 -> 218
        233 -> 204
        234 -> 255
        235 -> 14
        236 -> 65
        237 -> 122
        238 -> 72
        239 -> 76
        240 -> 35
        241 -> 128
        242 -> 211
        243 -> 244
        244 -> 109
        245 -> 159
        246 -> 88
        247 -> 172
        248 -> 153
        249 -> 26
        250 -> 252
        251 -> 150
        252 -> 112
        253 -> 33
        254 -> 184
        else -> 200
      }
      // Two starting keys come from the low byte and the second byte of seed XOR key, each reduced
      // by the shift. A negative result wraps into 0 to 255. For example, a low byte of 10 and a
      // shift of 19 give minus 9, which becomes 247.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each char is decoded, its key is
      // rotated right by 3 within 8 bits and mixed with the decoded char, so every output depends
      // on the chars before it at the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }
}
