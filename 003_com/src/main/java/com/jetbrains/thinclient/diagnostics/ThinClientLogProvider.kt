/*
 * Supplies extra log directories for upload from a client, sorting sibling client log folders into
 * those belonging to the current session and all others. getAdditionalLogFiles scans the log
 * directory's parent and asks the host, through the project's protocol, for its fingerprints under
 * a timeout. It then compares those fingerprints, via hasMatchingFp, with the ones each folder
 * records in its sessions JSON. Text such as the folder pattern, entry names and the error message
 * comes from decryptString, which reads a pool filled once in the companion's init and caches each
 * decoded result.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.logsUploader.LogProvider.LogsEntry
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.protocol.ThinClientProtocol
import kotlin.io.path.name
import kotlin.io.resolve
import kotlin.time.Duration.Companion.seconds
import java.nio.file.Path
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Logger keyed to ThinClientLogProvider, used here only to report a failure while collecting logs.
 */
private val LOG: Logger = logger<ThinClientLogProvider>()

internal class ThinClientLogProvider : LogProvider {
  override fun getAdditionalLogFiles(project: Project?): List<LogsEntry> {
    // l is the salt for every decryptString call in this method; toInt keeps its low 32 bits.
    val l = 82087399956017L
    val clientRegex = Regex(decryptString(-1985055150 - -(-12969).toChar().code, -1985055150 - -(-11169).toChar().code, l.toInt()))
    val logDir = PathManager.getLogDir()
    val parent: Path
    val clientLogDir: Path?
    if (logDir.name.matches(clientRegex)) {
      clientLogDir = logDir
      parent = logDir.parent
    } else {
      clientLogDir = null
      parent = logDir
    }
    return try {
      // Fingerprints are requested only when a project is given; the blocking, cancellable call
      // gives null if the host does not answer within GET_FINGERPRINTS_TIMEOUT seconds, so
      // clientFingerprints is null both with no project and on timeout.
      val clientFingerprints = project?.let {
        runBlockingCancellable {
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            ThinClientProtocol.getProtocol(project)
              .codeWithMeDiagnosticsModel
              .getFingerprints
              .startSuspending(Unit)
          }
        }
      }?.fingerprints
      val ownLogs = mutableListOf<Path>()
      val foreignLogs = mutableListOf<Path>()
      // listFiles gives null when parent cannot be listed, and the elvis at the end then returns
      // one entry holding the whole parent directory.
      parent.toFile().listFiles()?.forEach {
        // Only subdirectories whose names match the client pattern are sorted; plain files and
        // other folders are skipped.
        if (!it.isDirectory || !it.name.matches(clientRegex)) return@forEach
        val clientSessions = it.resolve(FingerprintJsonManager.SESSIONS_JSON)
        // A folder without a sessions JSON gets an empty fingerprint list, so it can never match
        // and falls to the branches below.
        val clientFprs = if (clientSessions.exists()) FingerprintJsonManager().getFingerprints(clientSessions.toPath(), false)
        else emptyList()
        val owned = hasMatchingFp(clientFprs, clientFingerprints)
        if (owned) {
          ownLogs.add(it.toPath())
        }
        else if (clientFingerprints == null && it.name == clientLogDir?.name) {
          ownLogs.add(it.toPath())
        }
        else {
          foreignLogs.add(it.toPath())
        }
      } ?: return listOf(LogsEntry("", listOf(parent)))
      // The result has two entries, own then foreign, even when either list is empty.
      listOf(
        LogsEntry(decryptString(-1985055150 - -(-12967).toChar().code, 1985055150 - (-12693).toChar().code, l.toInt()), ownLogs),
        LogsEntry(decryptString(-1985055150 - -(-12968).toChar().code, 1985055150 - (-17704).toChar().code, l.toInt()), foreignLogs)
      )
    } catch (e: Exception) {
      // An exception while fetching fingerprints or reading session files is logged, and the
      // method returns no extra logs instead of propagating it.
      LOG.error(
        decryptString(-1985055150 - -(-12965).toChar().code, 1985055150 - (-8049).toChar().code, l.toInt()),
        e
      )
      emptyList()
    }
  }

  // True only when the host list is non-empty, the client list is non-null, and some client
  // Fingerprint's fingerprint string is in the host list; e.g. host ["a","b"] with a client
  // fingerprint "b" gives true, an empty host list gives false.
  private fun hasMatchingFp(
    clientFingerprints: List<Fingerprint>?,
    hostFingerprints: List<String>?
  ): Boolean {
    if (hostFingerprints.isNullOrEmpty()) return false
    return clientFingerprints?.any { hostFingerprints.contains(it.fingerprint) } ?: false
  }

  companion object {
    /**
     * Seconds to wait for the host's fingerprint reply.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10

    /**
     * Both arrays hold 5 slots; decodedStrings is filled lazily by decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Builds the encrypted string pool read by decryptString.
    init {
      val pool = arrayOfNulls<String>(5)
      var index = 0
      var source = ""
      var sourceLength = source.length
      var chunkLength = '5'.code
      // offset starts at -1 because each loop pass increments it before reading a chunk.
      var offset = -1
      var key = 57
      var firstPass = true
      // Runs over two sources in turn, each with its own starting chunk length and key, appending
      // chunks to the pool in order.
      while (true) {
        offset++
        val chunk = source.substring(offset, offset + chunkLength).toCharArray()
        for (i in chunk.indices) {
          // Each char is XORed with key combined with a mask chosen by its position modulo 7.
          val mask = when (i % 7) {
            0 -> 42
            1 -> 109
            2 -> 58
            3 -> 49
            4 -> 11
            5 -> 43
            else -> 81
          }
          chunk[i] = (chunk[i].code xor (key xor mask)).toChar()
        }
        pool[index++] = String(chunk).intern()
        offset += chunkLength
        // After a chunk, the char at offset holds the next chunk's length; the offset++ at the
        // loop top then steps past it.
        if (offset < sourceLength) {
          chunkLength = source[offset].code
          continue
        }
        // Finishing the second source ends the loop.
        if (!firstPass) break
        firstPass = false
        source = ""
        sourceLength = source.length
        chunkLength = '\u0005'.code
        offset = -1
        key = 56
      }
      encryptedStrings = pool
      decodedStrings = arrayOfNulls(5)
    }

    // Decodes and caches an entry of the encrypted string pool.
    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // Slot is index XOR salt XOR a constant, cut to 16 bits; it must fall in 0..4 to index the
      // pools.
      val slot = (index xor salt xor 0xffffdd98.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first char picks a shift from a fixed 256-way table, with the else
        // branch covering 255.
        val shift = when (chars[0].code and 0xff) {
          0 -> 164; 1 -> 83; 2 -> 210; 3 -> 231; 4 -> 197; 5 -> 94; 6 -> 181; 7 -> 140; 8 -> 146; 9 -> 41
          10 -> 78; 11 -> 57; 12 -> 74; 13 -> 176; 14 -> 27; 15 -> 171; 16 -> 54; 17 -> 92; 18 -> 141; 19 -> 16
          20 -> 28; 21 -> 150; 22 -> 133; 23 -> 147; 24 -> 25; 25 -> 232; 26 -> 255; 27 -> 105; 28 -> 180; 29 -> 82
          30 -> 189; 31 -> 204; 32 -> 220; 33 -> 143; 34 -> 35; 35 -> 142; 36 -> 117; 37 -> 81; 38 -> 126; 39 -> 0
          40 -> 139; 41 -> 114; 42 -> 69; 43 -> 177; 44 -> 14; 45 -> 211; 46 -> 160; 47 -> 55; 48 -> 64; 49 -> 24
          50 -> 159; 51 -> 157; 52 -> 43; 53 -> 51; 54 -> 93; 55 -> 158; 56 -> 221; 57 -> 165; 58 -> 10; 59 -> 225
          60 -> 178; 61 -> 22; 62 -> 3; 63 -> 30; 64 -> 201; 65 -> 124; 66 -> 230; 67 -> 59; 68 -> 107; 69 -> 195
          70 -> 79; 71 -> 244; 72 -> 122; 73 -> 125; 74 -> 44; 75 -> 85; 76 -> 130; 77 -> 169; 78 -> 131; 79 -> 224
          80 -> 115; 81 -> 167; 82 -> 116; 83 -> 112; 84 -> 98; 85 -> 42; 86 -> 39; 87 -> 144; 88 -> 151; 89 -> 172
          90 -> 49; 91 -> 18; 92 -> 173; 93 -> 192; 94 -> 102; 95 -> 205; 96 -> 86; 97 -> 95; 98 -> 218; 99 -> 60
          100 -> 162; 101 -> 21; 102 -> 2; 103 -> 113; 104 -> 187; 105 -> 152; 106 -> 206; 107 -> 200; 108 -> 80; 109 -> 7
          110 -> 183; 111 -> 161; 112 -> 20; 113 -> 202; 114 -> 149; 115 -> 4; 116 -> 58; 117 -> 248; 118 -> 166; 119 -> 148
          120 -> 132; 121 -> 240; 122 -> 129; 123 -> 46; 124 -> 38; 125 -> 31; 126 -> 252; 127 -> 198; 128 -> 214; 129 -> 228
          130 -> 106; 131 -> 170; 132 -> 194; 133 -> 168; 134 -> 103; 135 -> 47; 136 -> 8; 137 -> 209; 138 -> 67; 139 -> 101
          140 -> 229; 141 -> 191; 142 -> 227; 143 -> 127; 144 -> 134; 145 -> 9; 146 -> 245; 147 -> 89; 148 -> 249; 149 -> 207
          150 -> 123; 151 -> 65; 152 -> 62; 153 -> 223; 154 -> 37; 155 -> 45; 156 -> 72; 157 -> 203; 158 -> 246; 159 -> 33
          160 -> 13; 161 -> 12; 162 -> 84; 163 -> 23; 164 -> 91; 165 -> 26; 166 -> 153; 167 -> 109; 168 -> 174; 169 -> 71
          170 -> 163; 171 -> 239; 172 -> 254; 173 -> 216; 174 -> 1; 175 -> 76; 176 -> 242; 177 -> 226; 178 -> 87; 179 -> 121
          180 -> 119; 181 -> 29; 182 -> 48; 183 -> 88; 184 -> 247; 185 -> 17; 186 -> 185; 187 -> 11; 188 -> 120; 189 -> 97
          190 -> 235; 191 -> 217; 192 -> 66; 193 -> 241; 194 -> 111; 195 -> 118; 196 -> 208; 197 -> 237; 198 -> 234; 199 -> 135
          200 -> 61; 201 -> 34; 202 -> 182; 203 -> 99; 204 -> 156; 205 -> 186; 206 -> 70; 207 -> 63; 208 -> 193; 209 -> 75
          210 -> 212; 211 -> 213; 212 -> 50; 213 -> 222; 214 -> 215; 215 -> 184; 216 -> 190; 217 -> 36; 218 -> 196; 219 -> 233
          220 -> 52; 221 -> 243; 222 -> 32; 223 -> 251; 224 -> 219; 225 -> 5; 226 -> 15; 227 -> 138; 228 -> 155; 229 -> 188
          230 -> 199; 231 -> 96; 232 -> 145; 233 -> 56; 234 -> 175; 235 -> 154; 236 -> 238; 237 -> 19; 238 -> 40; 239 -> 53
          240 -> 110; 241 -> 73; 242 -> 90; 243 -> 250; 244 -> 108; 245 -> 128; 246 -> 68; 247 -> 77; 248 -> 100; 249 -> 136
          250 -> 104; 251 -> 179; 252 -> 253; 253 -> 236; 254 -> 137
          else -> 6
        }
        // The even and odd keys come from the low and second bytes of seed XOR salt, each minus
        // shift and wrapped into 0..255; e.g. a low byte of 10 with shift 20 gives -10, then 246.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys; after each char is decoded, its key
        // is rotated right by 3 within a byte and XORed with that decoded char, e.g. key 9 rotates
        // to 33.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning and caching means later calls for the same slot skip decoding and return the
        // same instance.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
