/*
 * Builds one patch holding the initial text and caret state of the given text controls, returns
 * it, and schedules markup recovery for their documents and editors on the application thread.
 * getEditorStates drives the work on the session's engine: it checks for an active patch, records
 * the changes inside an accumulating session, closes any patch sessions still open, and only then
 * queues the markup step. Its log and reason strings are stored masked; loadStringTable unmasks
 * them into a 17-slot table once, and decryptString decodes an entry on first use and caches it in
 * a second 17-slot array.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine

// Masked string table, unpacked once and decoded lazily by decryptString
private val encryptedStrings: Array<String?> = loadStringTable()
/**
 * Cache of decoded strings, indexed like the string table; a null slot means decryptString has not
 * decoded that entry yet.
 */
private val decryptedStrings = arrayOfNulls<String>(17)

internal val LOG = logger<BackendEditorHost>()

/**
 * Returns the patch built from the initial text and caret state of each id; markup recovery runs
 * later on the application thread, so it can finish after this function returns.
 */
suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
  // Only the low 32 bits survive toInt(), and that Int is the key passed to every decryptString
  // call here.
  val stringKey = 48103472280941L
  // The check only runs when the JVM has assertions enabled.
  assert(ids.isNotEmpty())
  LOG.warn(decryptString(161478240 - (-27261).toChar().code, 161478240 - (-10697).toChar().code, stringKey.toInt()) +
           session.clientId +
           decryptString(161478240 - (-27262).toChar().code, 161478240 - (-12463).toChar().code, stringKey.toInt()) +
           ids)

  return try {
    val editorHost = BackendEditorHost.getInstance(session)

    val engine = session.getEngine()
    // Decoded once and reused as the accumulating session's type and as the suffix of every close
    // reason below.
    val xType = decryptString(161478240 - (-27263).toChar().code, -161478240 - -(-15788).toChar().code, stringKey.toInt())
    engine.softAssertThereIsNoActivePatch(
      decryptString(161478240 - (-27256).toChar().code, -161478240 - -(-24041).toChar().code, stringKey.toInt()))
    // Read after the soft assert, this snapshot decides, together with the live flag, whether
    // cleanup is needed on both the failure and the success path.
    val hadActivePatchBefore = engine.hasActivePatch
    val patch = try {
      // use closes the accumulating session when the block exits, whether it returns or throws.
      engine.openAccumulatingSession(false, xType).use { session0 ->

        Logger.getInstance(BackendEditorHost::class.java).run {
          // A failure while sending state is logged and swallowed, so the patch is still built
          // from whatever was recorded before the failure.
          runCatching {
            session0.session.changeScope {
              for (textControlId in ids) {
                // A control whose document has no synchronizer is skipped entirely, and initial
                // text is sent only when that synchronizer is a PatchEngineDocumentSynchronizer.
                // Caret state is sent only when the editor host also has a synchronizer for the
                // control.
                toSynchronizerOrNull(textControlId.documentId, session)?.let {
                  (it as? PatchEngineDocumentSynchronizer)?.sendInitialTextChange()
                  editorHost.tryGetSynchronizer(textControlId)?.sendInitialCaretState()
                }
              }
            }
          }.getOrLogException(this)
        }

        // The value of this call becomes the function's result.
        session0.session.buildPatchAndClear()
      }
    }
    catch (e: Throwable) {
      // Cleanup runs only if a patch was active before the call or still is. The original
      // exception is rethrown after the loop.
      if (hadActivePatchBefore || engine.hasActivePatch) {
        engine.thisLogger().error(
          decryptString(161478240 - (-27253).toChar().code, -161478240 - -(-15859).toChar().code, stringKey.toInt()))
        // Sessions are closed one by one until hasActivePatch turns false; each close gets its own
        // reason string ending in xType.
        while (engine.hasActivePatch) {
          engine.closeCurrentSession(
            decryptString(161478240 - (-27254).toChar().code, -161478240 - -(-14714).toChar().code, stringKey.toInt()) + xType)
        }
      }
      throw e
    }
    // Close any sessions still left open on the engine
    if (hadActivePatchBefore || engine.hasActivePatch) {
      // This runs on the success path too: a patch that was already active before the call is also
      // reported and closed here.
      engine.thisLogger().error(
        decryptString(161478240 - (-27259).toChar().code, -161478240 - -(-14961).toChar().code, stringKey.toInt()))
      while (engine.hasActivePatch) {
        engine.closeCurrentSession(
          decryptString(161478240 - (-27252).toChar().code, 161478240 - (-15527).toChar().code, stringKey.toInt()) + xType)
      }
    }

    // Deferred to the application thread; if the session was disposed by the time this runs,
    // nothing is recovered.
    application.invokeLater {
      if (session.isDisposed) return@invokeLater

      // The sets remove duplicates, so two ids on the same document trigger only one recovery for
      // that document.
      val documentsToUpdate = HashSet<Document>()
      val editorsToUpdate = HashSet<Editor>()

      // This uses the same lookup as the patch pass, so a control without a document synchronizer
      // adds neither its document nor its editor.
      for (textControlId in ids) {
        toSynchronizerOrNull(textControlId.documentId, session)?.let {
          documentsToUpdate.add(it.document)
          editorHost.tryGetSynchronizer(textControlId)?.let { editorSynchronizer ->
            editorsToUpdate.add(editorSynchronizer.editor)
          }
        }
      }
      val backendMarkupHost = BackendMarkupHost.getInstance(session)

      // Restore the markup of the collected documents and editors
      documentsToUpdate.forEach { document ->
        session.projectSessions.forEach { projectSession ->
          backendMarkupHost.getContributor(document, projectSession.project)?.recoverMarkupState()
        }
      }
      // Each editor is recovered once through its own contributor; a null contributor is skipped.
      editorsToUpdate.forEach { editor ->
        backendMarkupHost.getContributor(editor)?.recoverMarkupState()
      }
    }
    // The patch is the value of the try expression, returned after the markup work has been
    // queued.
    patch
  }
  catch (e: Throwable) {
    // The failure is logged and rethrown unchanged, so the caller sees the original exception.
    LOG.warn(decryptString(161478240 - (-27248).toChar().code, -161478240 - -(-31386).toChar().code, stringKey.toInt()))
    throw e
  }.also {
    // also runs only on success, because the catch branch always rethrows.
    LOG.warn(decryptString(161478240 - (-27255).toChar().code, 161478240 - (-15228).toChar().code, stringKey.toInt()))
  }
}

// Unpacks the two length-prefixed blocks of masked segments into the string table
private fun loadStringTable(): Array<String?> {
  val strings = arrayOfNulls<String>(17)
  var count = 0
  var data = ""
  var segmentLength = 27
  // Starts at -1 because every pass first increments position: on the first pass that lands on
  // index 0, and on later passes it steps over the length character.
  var position = -1
  var segmentKey = 75
  var secondBlock = false
  while (true) {
    position++
    strings[count++] = unmaskSegment(data.substring(position, position + segmentLength), segmentKey)
    // After the segment, the character at position holds the length of the next segment, read from
    // its char code.
    position += segmentLength
    if (position < data.length) {
      segmentLength = data[position].code
      continue
    }
    // When the second block is used up the loop ends; otherwise it switches to the second block
    // with segment length 13 and key 21.
    if (secondBlock) break
    data = ""
    segmentLength = 13
    position = -1
    segmentKey = 21
    secondBlock = true
  }
  return strings
}

/**
 * Each character is XORed with segmentKey XOR a mask chosen by index mod 7. For example, index 9
 * gives 9 % 7 = 2, so the mask is 57; with key 75 the character is XORed with 75 xor 57 = 114.
 */
private fun unmaskSegment(segment: String, segmentKey: Int): String {
  val chars = segment.toCharArray()
  for (index in chars.indices) {
    val mask = when (index % 7) {
      0 -> 93
      1 -> 109
      2 -> 57
      3 -> 102
      4 -> 77
      5 -> 20
      else -> 14
    }
    chars[index] = (chars[index].code xor (segmentKey xor mask)).toChar()
  }
  // Interned so that equal decoded strings share one instance.
  return String(chars).intern()
}

// Decodes one entry of the string table and caches the result
private fun decryptString(id: Int, seed: Int, key: Int): String {
  // The table slot comes from the low 16 bits of id XOR key XOR a constant, so each call site
  // chooses its entry through its id argument.
  val index = (id xor key xor 0xffffd5b1.toInt()) and 0xffff
  if (decryptedStrings[index] == null) {
    val chars = encryptedStrings[index]!!.toCharArray()
    // The starting shift is looked up from the low byte of the first masked character; values 0 to
    // 254 are listed, and 255 falls to the else branch, giving 151.
    val shift = when (chars[0].code and 0xff) {
      0 -> 86
      1 -> 11
      2 -> 120
      3 -> 180
      4 -> 242
      5 -> 95
      6 -> 218
      7 -> 22
      8 -> 28
      9 -> 226
      10 -> 176
      11 -> 211
      12 -> 140
      13 -> 139
      14 -> 224
      15 -> 77
      16 -> 158
      17 -> 252
      18 -> 220
      19 -> 79
      20 -> 145
      21 -> 96
      22 -> 59
      23 -> 82
      24 -> 31
      25 -> 75
      26 -> 255
      27 -> 30
      28 -> 165
      29 -> 241
      30 -> 62
      31 -> 198
      32 -> 225
      33 -> 4
      34 -> 27
      35 -> 137
      36 -> 136
      37 -> 60
      38 -> 161
      39 -> 49
      40 -> 125
      41 -> 91
      42 -> 10
      43 -> 20
      44 -> 38
      45 -> 32
      46 -> 253
      47 -> 51
      48 -> 132
      49 -> 111
      50 -> 101
      51 -> 74
      52 -> 112
      53 -> 98
      54 -> 239
      55 -> 63
      56 -> 131
      57 -> 9
      58 -> 16
      59 -> 15
      60 -> 135
      61 -> 24
      62 -> 249
      63 -> 254
      64 -> 240
      65 -> 12
      66 -> 73
      67 -> 234
      68 -> 64
      69 -> 162
      70 -> 143
      71 -> 233
      72 -> 201
      73 -> 72
      74 -> 35
      75 -> 196
      76 -> 37
      77 -> 124
      78 -> 221
      79 -> 99
      80 -> 7
      81 -> 39
      82 -> 70
      83 -> 56
      84 -> 166
      85 -> 183
      86 -> 185
      87 -> 215
      88 -> 89
      89 -> 171
      90 -> 207
      91 -> 138
      92 -> 193
      93 -> 57
      94 -> 40
      95 -> 78
      96 -> 212
      97 -> 109
      98 -> 142
      99 -> 121
      100 -> 81
      101 -> 33
      102 -> 149
      103 -> 210
      104 -> 173
      105 -> 26
      106 -> 104
      107 -> 222
      108 -> 148
      109 -> 246
      110 -> 159
      111 -> 194
      112 -> 8
      113 -> 197
      114 -> 68
      115 -> 45
      116 -> 48
      117 -> 126
      118 -> 92
      119 -> 219
      120 -> 58
      121 -> 110
      122 -> 237
      123 -> 203
      124 -> 152
      125 -> 204
      126 -> 163
      127 -> 84
      128 -> 113
      129 -> 205
      130 -> 244
      131 -> 106
      132 -> 231
      133 -> 251
      134 -> 184
      135 -> 17
      136 -> 191
      137 -> 154
      138 -> 67
      139 -> 228
      140 -> 61
      141 -> 117
      142 -> 44
      143 -> 3
      144 -> 150
      145 -> 87
      146 -> 6
      147 -> 133
      148 -> 179
      149 -> 147
      150 -> 250
      151 -> 243
      152 -> 13
      153 -> 206
      154 -> 229
      155 -> 100
      156 -> 14
      157 -> 177
      158 -> 208
      159 -> 54
      160 -> 144
      161 -> 18
      162 -> 146
      163 -> 83
      164 -> 127
      165 -> 105
      166 -> 141
      167 -> 155
      168 -> 55
      169 -> 65
      170 -> 236
      171 -> 71
      172 -> 1
      173 -> 157
      174 -> 170
      175 -> 5
      176 -> 43
      177 -> 2
      178 -> 119
      179 -> 178
      180 -> 248
      181 -> 227
      182 -> 134
      183 -> 223
      184 -> 186
      185 -> 80
      186 -> 192
      187 -> 29
      188 -> 21
      189 -> 199
      190 -> 0
      191 -> 235
      192 -> 116
      193 -> 175
      194 -> 19
      195 -> 209
      196 -> 23
      197 -> 188
      198 -> 108
      199 -> 156
      200 -> 169
      201 -> 213
      202 -> 123
      203 -> 66
      204 -> 52
      205 -> 90
      206 -> 85
      207 -> 50
      208 -> 168
      209 -> 190
      210 -> 182
      211 -> 47
      212 -> 129
      213 -> 102
      214 -> 238
      215 -> 46
      216 -> 195
      217 -> 128
      218 -> 232
      219 -> 93
      220 -> 114
      221 -> 118
      222 -> 122
      223 -> 153
      224 -> 214
      225 -> 94
      226 -> 217
      227 -> 160
      228 -> 187
      229 -> 36
      230 -> 53
      231 -> 189
      232 -> 25
      233 -> 247
      234 -> 230
      235 -> 34
      236 -> 245
      237 -> 88
      238 -> 97
      239 -> 41
      240 -> 200
      241 -> 172
      242 -> 181
      243 -> 164
      244 -> 130
      245 -> 167
      246 -> 107
      247 -> 115
      248 -> 103
      249 -> 76
      250 -> 202
      251 -> 69
      252 -> 42
      253 -> 216
      254 -> 174
      else -> 151
    }
    val mixed = seed xor key
    // The even-position key comes from the low byte of seed XOR key minus the shift, wrapped into
    // 0..255. For example, a low byte of 10 with shift 86 gives -76, which becomes 180.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // The odd-position key is derived the same way from the second byte.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions keep separate running keys. After each character its key is rotated
    // right by 3 within 8 bits and XORed with the decoded character, so each output depends on all
    // earlier characters of the same parity. For example, key 180 rotates to 22 or 128, which is
    // 150.
    for (position in chars.indices) {
      val c = chars[position]
      if (position % 2 == 0) {
        chars[position] = (c.code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
      }
      else {
        chars[position] = (c.code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
      }
    }
    // Interned and cached, so later calls with the same index skip decoding.
    decryptedStrings[index] = String(chars).intern()
  }
  // The non-null assertion holds because the slot was filled just above if it was empty.
  return decryptedStrings[index]!!
}
