/*
 * Decides how each tool window is extracted for a client session. getBackendToolWindowMode tries a
 * registry override from getForcedMode first, then a view-model extractor, then an extension point
 * matched by exact id, then a ViewModelToolWindowFactory check, and finally the fixed choices of
 * getDefaultMode. The ids, registry keys and message keys compared against are not literals. They
 * are entries of a string table built once by readStringTable and decoded on demand by
 * decryptString, which caches each decoded entry in stringCache under the same index.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode.*
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {
  /**
   * Filled once when the object is initialised; decryptString uses one index for this array and
   * for stringCache, so both must hold 25 slots.
   */
  private val encodedStrings: Array<String?> = readStringTable()
  /**
   * A slot stays null until decryptString first decodes that entry; after that, the same interned
   * string is returned without decoding again.
   */
  private val stringCache = arrayOfNulls<String>(25)

  /**
   * A null id yields DISABLE with no lookup. Otherwise a registry override always wins, and the
   * remaining sources are tried in order until one applies.
   */
  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    val mode =
        if (id == null) ToolWindowExtractorMode.DISABLE
        else getForcedMode(id)
             ?: findViewModelExtractor(id, session).let { extractor ->
               if (extractor != null) {
                 extractor.mode
               }
               else {
                 // Search by exact id
                 val ep = ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }
                 if (ep != null) {
                   ep.mode
                 }
                 else if (findToolWindowFactory(id) is ViewModelToolWindowFactory) {
                   ToolWindowExtractorMode.PER_CLIENT
                 }
                 else {
                   getDefaultMode(id, session)
                 }
               }
             }

    // Only a controller session has modes whose isUnsupported is true turned into DISABLE; other
    // sessions receive the mode unchanged.
    if (session.isController) {
      return if (mode.isUnsupported) DISABLE
      else mode
    }
    return mode
  }

  /**
   * The first block applies to every session. The middle block runs only when the application
   * session is the controller, and the last block covers the other sessions. An id matched nowhere
   * ends as UNSUPPORTED.
   */
  private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
    // Only the low 32 bits of the literal are kept; decryptString XORs this value into every slot
    // and key, so each call here depends on it.
    val seed = 53611352848632L.toInt()
    // String cases compare with equals and are evaluated one by one until a match, so an unmatched
    // id decodes all six entries, each only once thanks to the cache.
    when (id) {
      decryptString(1571005020 + 29222, -1571005020 - 31939, seed) -> return MIRROR
      decryptString(1571005020 + 29221, 1571005020 + 37560, seed) -> return MIRROR
      decryptString(1571005020 + 29220, -1571005020 - 24149, seed) -> return MIRROR
      decryptString(1571005020 + 29227, -1571005020 - 28796, seed) -> return MIRROR
      decryptString(1571005020 + 29226, -1571005020 - 55071, seed) -> return FALLBACK
      decryptString(1571005020 + 29225, 1571005020 + 49358, seed) -> return DISABLE
    }

    val appSession = session.appSession
    // Every id that reaches this block returns inside it: the check before the last returns
    // PROJECTOR_STEALING for all ids but one entry.
    if (appSession.isController) {
      if (decryptString(1571005020 + 29224, -1571005020 - 32598, seed) == id) {
        return if (Registry.`is`(decryptString(1571005020 + 29231, 1571005020 + 54882, seed))) {
          PROJECTOR_INSTANCING
        }
        else PER_CLIENT
      }

      // MIRROR only while its registry flag is off; with the flag on, this id falls through to the
      // next checks.
      if (decryptString(1571005020 + 29230, -1571005020 - 36570, seed) == id &&
          !Registry.`is`(decryptString(1571005020 + 29229, -1571005020 - 34812, seed))) {
        return MIRROR
      }

      // FALLBACK only while the debugger host reports the Lux debugger is not in use; otherwise
      // checking continues.
      if (decryptString(1571005020 + 29228, 1571005020 + 55953, seed) == id &&
          !BackendDebuggerHost.useLuxDebugger(appSession)) {
        return FALLBACK
      }

      if (decryptString(1571005020 + 29235, 1571005020 + 27221, seed) != id) {
        return PROJECTOR_STEALING
      }

      return if (Registry.`is`(decryptString(1571005020 + 29234, -1571005020 - 46376, seed))) {
        PROJECTOR_INSTANCING
      }
      else {
        FALLBACK
      }
    }

    // For non-controller sessions this id gets MIRROR only with its registry flag set; otherwise
    // it falls through and, unless matched below, ends as UNSUPPORTED.
    if (decryptString(1571005020 + 29233, -1571005020 - 34077, seed) == id) {
      if (Registry.`is`(decryptString(1571005020 + 29232, -1571005020 - 53357, seed))) {
        return MIRROR
      }
    }

    if (decryptString(1571005020 + 29239, -1571005020 - 46352, seed) == id) return MIRROR
    if (decryptString(1571005020 + 29238, -1571005020 - 43984, seed) == id) return PER_CLIENT
    if (decryptString(1571005020 + 29237, 1571005020 + 33580, seed) == id) return PER_CLIENT

    return UNSUPPORTED
  }

  /**
   * True only for two fixed ids from the string table; every other id gives false.
   */
  fun isSafeToolWindow(id: String): Boolean {
    val seed = 23536641142891L.toInt()
    return when (id) {
      decryptString(220328670 + 10531, -220328670 - 21467, seed) -> true
      decryptString(220328670 + 10534, 220328670 + 18000, seed) -> true
      else -> {
        false
      }
    }
  }

  /**
   * Returns the mode of the first entry whose trimmed key equals id, and an empty registry value
   * gives null at once. Entries without '=' are skipped, and limit 2 keeps any further '=' inside
   * the value. A value that is not an exact enum constant name is logged and skipped, so a later
   * entry for the same id can still apply.
   */
  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    val seed = 28705210228876L.toInt()
    // toolwindow1=MIRROR;toolwindow2=FALLBACK
    return Registry.stringValue(decryptString(1943768100 + 190, 1943768100 + 18111, seed))
      .takeIf { it.isNotEmpty() }
      ?.split(';')
      ?.firstNotNullOfOrNull { entry ->
        entry.split('=', limit = 2).takeIf { it.size == 2 }?.run {
          val key = get(0).trim()
          val value = get(1).trim()
          if (key != id) {
            null
          }
          else {
            try {
              ToolWindowExtractorMode.valueOf(value)
            }
            catch (e: IllegalArgumentException) {
              Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(e)
              null
            }
          }
        }
      }
  }

  /**
   * CLion and AppCode get one bundle message, every other IDE another; both message keys come from
   * the string table.
   */
  fun getSupportedToolWindowsList(): String {
    val seed = 139093769323813L.toInt()
    return if (PlatformUtils.isCLion() || PlatformUtils.isAppCode()) {
      SplitBackendBundle.message(decryptString(1253422410 + 46079, -1253422410 - 38924, seed))
    }
    else {
      SplitBackendBundle.message(decryptString(1253422410 + 46076, -1253422410 - 31342, seed))
    }
  }

  // Splits the length-prefixed blobs into the encoded string table
  private fun readStringTable(): Array<String?> {
    // Each entry follows one char holding its length. The loop reads that many chars, decodes
    // them, then reads the next length char. After the first blob it switches to a second blob
    // with mask 101 and a first length of '1' (49), and stops at that blob's end. Both blobs
    // together must fit in 25 slots.
    val table = arrayOfNulls<String>(25)
    var count = 0
    var blob = ""
    var length = blob.length
    var chunkLength = '\u0007'.code
    var mask = 1
    var index = -1
    while (true) {
      index++
      val chars = blob.substring(index, index + chunkLength).toCharArray()
      for (i in chars.indices) {
        // Each char is XORed with the mask combined with a key that repeats every seven positions.
        // For example, position 8 uses positionKey(1) = 71, so with mask 1 the char is XORed with
        // 70.
        chars[i] = (chars[i].code xor (mask xor positionKey(i % 7))).toChar()
      }
      table[count++] = String(chars).intern()
      index += chunkLength
      if (index < length) {
        chunkLength = blob[index].code
        continue
      }
      // mask is 1 only while the first blob is read, so this break fires at the end of the second.
      if (mask != 1) break
      blob = ""
      length = blob.length
      chunkLength = '1'.code
      mask = 101
      index = -1
    }
    return table
  }

  /**
   * Positions 0 to 5 have their own keys and position 6 takes the else value 125; callers pass i %
   * 7, so no other position occurs.
   */
  private fun positionKey(position: Int): Int = when (position) {
    0 -> 115
    1 -> 71
    2 -> 4
    3 -> 118
    4 -> 2
    5 -> 21
    else -> 125
  }

  // Decodes and caches one entry of the encoded string table
  private fun decryptString(slot: Int, charKey: Int, seed: Int): String {
    // The index is masked to 16 bits and must fall in 0..24, or both array accesses throw.
    val index = (slot xor seed xor 0x6c7b) and 0xffff
    stringCache[index]?.let { return it }
    // Assumes readStringTable filled this index.
    val chars = encodedStrings[index]!!.toCharArray()
    // The first char's low byte, passed through the substitution table, gives an offset subtracted
    // from both starting keys.
    val offset = substitution(chars[0].code and 0xff)
    val mixed = charKey xor seed
    // For example, a low byte of 10 with offset 52 gives -42, which wraps to 214.
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) {
      evenKey += 256
    }
    // The odd key uses the second byte of the same mixed value.
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      // Even and odd positions use separate running keys. After each char, its key is rotated
      // right three bits within a byte (214 becomes 218) and XORed with the decoded char. Each
      // char therefore depends on all earlier chars of its parity, so an entry must be decoded
      // from its start.
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    stringCache[index] = decoded
    return decoded
  }

  /**
   * Maps bytes 0 to 254 to other byte values; 255 falls to the else value 58, and the caller masks
   * its input to 0..255.
   */
  private fun substitution(value: Int): Int = when (value) {
    0 -> 52; 1 -> 31; 2 -> 40; 3 -> 49; 4 -> 249; 5 -> 15; 6 -> 39; 7 -> 124
    8 -> 178; 9 -> 11; 10 -> 10; 11 -> 184; 12 -> 222; 13 -> 104; 14 -> 197; 15 -> 90
    16 -> 228; 17 -> 34; 18 -> 43; 19 -> 141; 20 -> 232; 21 -> 226; 22 -> 166; 23 -> 63
    24 -> 81; 25 -> 3; 26 -> 114; 27 -> 122; 28 -> 123; 29 -> 9; 30 -> 46; 31 -> 158
    32 -> 97; 33 -> 173; 34 -> 44; 35 -> 161; 36 -> 180; 37 -> 188; 38 -> 154; 39 -> 239
    40 -> 62; 41 -> 220; 42 -> 8; 43 -> 144; 44 -> 253; 45 -> 36; 46 -> 1; 47 -> 242
    48 -> 42; 49 -> 14; 50 -> 45; 51 -> 19; 52 -> 111; 53 -> 71; 54 -> 85; 55 -> 162
    56 -> 108; 57 -> 25; 58 -> 191; 59 -> 50; 60 -> 215; 61 -> 83; 62 -> 236; 63 -> 112
    64 -> 82; 65 -> 199; 66 -> 18; 67 -> 130; 68 -> 237; 69 -> 21; 70 -> 254; 71 -> 86
    72 -> 201; 73 -> 193; 74 -> 217; 75 -> 137; 76 -> 16; 77 -> 99; 78 -> 26; 79 -> 241
    80 -> 138; 81 -> 33; 82 -> 22; 83 -> 140; 84 -> 125; 85 -> 179; 86 -> 120; 87 -> 101
    88 -> 117; 89 -> 152; 90 -> 93; 91 -> 32; 92 -> 13; 93 -> 48; 94 -> 68; 95 -> 139
    96 -> 174; 97 -> 224; 98 -> 225; 99 -> 64; 100 -> 0; 101 -> 244; 102 -> 4; 103 -> 159
    104 -> 127; 105 -> 163; 106 -> 84; 107 -> 6; 108 -> 17; 109 -> 212; 110 -> 109; 111 -> 164
    112 -> 106; 113 -> 182; 114 -> 190; 115 -> 206; 116 -> 219; 117 -> 59; 118 -> 177; 119 -> 65
    120 -> 205; 121 -> 210; 122 -> 185; 123 -> 57; 124 -> 187; 125 -> 38; 126 -> 89; 127 -> 69
    128 -> 211; 129 -> 5; 130 -> 153; 131 -> 156; 132 -> 151; 133 -> 121; 134 -> 213; 135 -> 55
    136 -> 192; 137 -> 105; 138 -> 202; 139 -> 208; 140 -> 194; 141 -> 247; 142 -> 95; 143 -> 149
    144 -> 245; 145 -> 72; 146 -> 131; 147 -> 70; 148 -> 75; 149 -> 102; 150 -> 27; 151 -> 54
    152 -> 103; 153 -> 171; 154 -> 23; 155 -> 92; 156 -> 248; 157 -> 143; 158 -> 200; 159 -> 96
    160 -> 145; 161 -> 196; 162 -> 155; 163 -> 100; 164 -> 189; 165 -> 176; 166 -> 88; 167 -> 134
    168 -> 118; 169 -> 147; 170 -> 41; 171 -> 223; 172 -> 128; 173 -> 240; 174 -> 73; 175 -> 198
    176 -> 94; 177 -> 87; 178 -> 129; 179 -> 47; 180 -> 203; 181 -> 235; 182 -> 37; 183 -> 216
    184 -> 195; 185 -> 107; 186 -> 74; 187 -> 146; 188 -> 119; 189 -> 255; 190 -> 132; 191 -> 172
    192 -> 231; 193 -> 2; 194 -> 126; 195 -> 77; 196 -> 243; 197 -> 252; 198 -> 246; 199 -> 80
    200 -> 30; 201 -> 150; 202 -> 142; 203 -> 168; 204 -> 204; 205 -> 28; 206 -> 165; 207 -> 160
    208 -> 53; 209 -> 238; 210 -> 66; 211 -> 91; 212 -> 230; 213 -> 234; 214 -> 116; 215 -> 12
    216 -> 169; 217 -> 181; 218 -> 20; 219 -> 229; 220 -> 61; 221 -> 7; 222 -> 35; 223 -> 233
    224 -> 113; 225 -> 78; 226 -> 51; 227 -> 183; 228 -> 67; 229 -> 221; 230 -> 148; 231 -> 136
    232 -> 56; 233 -> 76; 234 -> 175; 235 -> 157; 236 -> 186; 237 -> 60; 238 -> 24; 239 -> 167
    240 -> 135; 241 -> 115; 242 -> 227; 243 -> 98; 244 -> 218; 245 -> 207; 246 -> 214; 247 -> 133
    248 -> 29; 249 -> 170; 250 -> 209; 251 -> 79; 252 -> 110; 253 -> 251; 254 -> 250
    else -> 58
  }
}
