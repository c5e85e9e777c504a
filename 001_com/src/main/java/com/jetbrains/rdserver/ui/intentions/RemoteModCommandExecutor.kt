/*
 * Lets remote guest sessions run only some mod commands, and runs an error command in place of the
 * others. The interactive and batch entry points each check the caller with isGuest. Non-guests
 * always reach the superclass unchanged. For guests, a recursive allow check walks the command,
 * descending into composites, and a rejected command is swapped for commandIsNotAvailable. Message
 * and registry keys come from a companion table that is decoded once per index and then cached.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

class RemoteModCommandExecutor : ModCommandExecutorImpl() {

  /**
   * Built once per executor and passed to the superclass in place of a rejected command, so the
   * guest sees an error message.
   */
  private val commandIsNotAvailable: ModCommand =
    ModCommand.error(SplitBackendBundle.message(decodeString(1944201274, -1944207053, 1944206589)))

  /**
   * A getter rather than a stored value, so the registry flag is read again on every check and a
   * change applies to the next command.
   */
  private val canShowDialog: Boolean
    get() = Registry.`is`(decodeString(-2134000562, -2134014328, -2134005621))

  //region Interactively

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    // The guest check comes first, so a host never pays for walking the command tree.
    if (!isGuest(editor) || isAvailableForInteractive(command)) {
      super.executeInteractively(context, command, editor)
      return
    }
    super.executeInteractively(context, commandIsNotAvailable, editor)
  }

  /**
   * The `when` is an expression with no else branch, so it must cover every ModCommand subtype; a
   * new subtype needs its own branch here and in isAvailableForBatch. For example, a composite of
   * ModNavigate and ModUpdateSystemOptions yields false, and the whole composite is replaced. An
   * empty composite yields true, because `all` on no elements is true.
   */
  private fun isAvailableForInteractive(command: ModCommand): Boolean {
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }

      is ModUpdateSystemOptions -> false

      is ModCreateFile, is ModDeleteFile, is ModMoveFile, is ModUpdateFileText -> true

      is ModUpdateReferences, is ModNavigate, is ModStartRename, is ModStartTemplate -> true

      is ModCopyToClipboard, is ModOpenUrl -> true

      is ModDisplayMessage, is ModHighlight, is ModChooseAction, is ModNothing -> true
      is ModEditOptions, is ModShowConflicts -> canShowDialog
    }
  }

  //endregion

  //region Batch Execution

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    // No editor is passed here, so isGuest falls back to ClientId.current.
    if (!isGuest() || isAvailableForBatch(command)) {
      return super.executeInBatch(context, command)
    }
    return super.executeInBatch(context, commandIsNotAvailable)
  }

  /**
   * Unlike the interactive check, this lets ModEditOptions and ModShowConflicts through without
   * consulting canShowDialog. ModUpdateSystemOptions is still refused.
   */
  private fun isAvailableForBatch(command: ModCommand): Boolean {
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }

      is ModUpdateSystemOptions -> false

      is ModShowConflicts, is ModDisplayMessage, is ModHighlight, is ModChooseAction, is ModNothing -> true

      is ModCreateFile, is ModDeleteFile, is ModMoveFile, is ModUpdateFileText -> true

      is ModEditOptions, is ModUpdateReferences -> true

      is ModNavigate, is ModStartRename, is ModStartTemplate -> true

      is ModOpenUrl, is ModCopyToClipboard -> true
    }
  }

  //endregion

  private fun isGuest(editor: Editor? = null): Boolean {
    // An editor's own client id takes precedence, because the editor may belong to a different
    // client than the current thread context.
    val editorClientId = when {
      editor != null -> ClientEditorManager.getClientId(editor)
      else -> null
    }

    val currentClientId = when {
      editorClientId != null -> editorClientId
      else -> ClientId.current
    }

    // When the editor gives no client id, the session is looked up with ClientId.current.
    val session = ClientSessionsManager.getAppSession(currentClientId)

    // With no application session for that client, the caller counts as a non-guest, so its
    // commands pass unfiltered.
    return when {
      session != null -> session.isGuest
      else -> false
    }
  }

  private companion object {
    // Encoded string table, decoded on first use by decodeString
    private val encodedStrings: Array<String?>
    /**
     * Holds one slot per table entry, filled by decodeString on the first request for that index.
     */
    private val decodedStrings: Array<String?>

    /**
     * Indexed by the low byte of an entry's first character; the value found is subtracted from
     * both key bytes in decodeString.
     */
    private val byteSubstitution = intArrayOf(
      87, 224, 13, 43, 164, 110, 169, 26, 89, 106,
      253, 37, 212, 168, 56, 79, 221, 27, 242, 45,
      198, 240, 137, 64, 95, 179, 30, 103, 196, 236,
      77, 234, 158, 78, 62, 195, 255, 35, 32, 71,
      94, 152, 118, 121, 132, 238, 60, 80, 227, 139,
      112, 21, 12, 73, 171, 34, 15, 52, 70, 186,
      157, 144, 252, 10, 153, 232, 113, 86, 54, 105,
      254, 76, 250, 124, 123, 149, 165, 50, 98, 82,
      147, 1, 99, 185, 65, 176, 66, 40, 115, 23,
      182, 237, 184, 8, 175, 223, 180, 100, 7, 181,
      108, 107, 207, 249, 0, 25, 211, 233, 187, 49,
      143, 216, 135, 31, 163, 55, 239, 138, 159, 72,
      75, 210, 206, 197, 218, 160, 53, 41, 241, 128,
      17, 215, 117, 2, 203, 96, 92, 199, 130, 222,
      151, 6, 81, 172, 166, 201, 140, 57, 4, 111,
      167, 85, 24, 154, 219, 90, 119, 58, 122, 74,
      47, 226, 162, 59, 129, 229, 36, 63, 142, 131,
      230, 245, 109, 39, 19, 202, 155, 126, 3, 244,
      228, 91, 116, 235, 214, 200, 251, 14, 38, 114,
      148, 69, 127, 243, 145, 29, 177, 134, 22, 61,
      150, 209, 104, 120, 18, 248, 68, 178, 183, 217,
      33, 141, 190, 42, 247, 9, 84, 67, 44, 83,
      101, 161, 246, 189, 205, 231, 97, 136, 125, 204,
      220, 192, 225, 48, 194, 156, 208, 51, 28, 102,
      133, 16, 93, 174, 46, 11, 188, 88, 146, 191,
      5, 193, 20, 173, 170, 213
    )

    /**
     * Cuts the data into chunks, XORs each character with blobKey and a key that cycles with
     * period seven, and stores each result as one table entry. After a chunk, the character that
     * follows it gives the next chunk's length.
     */
    init {
      val table = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 0x1a
      var position = -1
      var blobKey = 10
      var lastBlob = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          val rotating = when (j % 7) {
            0 -> 15
            1 -> 37
            2 -> 27
            3 -> 100
            4 -> 3
            5 -> 109
            else -> 73
          }
          chars[j] = (chars[j].code xor (blobKey xor rotating)).toChar()
          j++
        } while (j < chars.size)
        table[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (lastBlob) break
        data = ""
        dataLength = data.length
        chunkLength = 0x13
        position = -1
        blobKey = 44
        lastBlob = true
      }
      encodedStrings = table
      decodedStrings = arrayOfNulls(11)
    }

    private fun decodeString(indexKey: Int, charKey: Int, mask: Int): String {
      // Only the low 16 bits of the three-way XOR are kept, and the result is used directly as the
      // table index.
      val index = (indexKey xor mask xor 0x14c7) and 0xffff
      // On a cache hit the work below is skipped, so each index is decoded at most once.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = byteSubstitution[chars[0].code and 0xff]
      val mixed = charKey xor mask
      // Subtracting the offset can go below zero, so it wraps into 0..255. For example, a low byte
      // of 10 with an offset of 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by three within eight bits and mixed with the just-decoded
          // character. Each even-position character therefore depends on all the even-position
          // characters before it; odd positions follow the same rule with their own key.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The decoded string is interned and cached before it is returned.
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
