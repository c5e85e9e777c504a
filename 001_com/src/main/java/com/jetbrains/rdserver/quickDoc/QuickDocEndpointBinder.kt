/*
 * Registers two request handlers on the quick documentation protocol model and answers each remote
 * request asynchronously. Both handlers look up the requesting editor and its PSI file, and return
 * an already-completed null task if either is missing. Otherwise they start a non-blocking read
 * action and return the task at once; the result is set on the UI thread when the computation
 * finishes. The companion's decodeString turns table entries into the prefixes of the debug timing
 * messages.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.psi.PsiDocumentManager
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost

internal class QuickDocEndpointBinder(
  private val host: BackendEditorMouseHoverPopupHost,
) {
  fun bind() {
    val hostModel = host.session.protocolModel.quickDocHostModel

    hostModel.startQuickDocSession.set(::startSessionTask)
    hostModel.calcHoverTooltip.set(null) { lifetime, request -> tooltipTask(lifetime, request) }
  }

  /**
   * The request's lifetime bounds the work: ending it expires the read action. The caller gets the
   * task before any value is computed.
   */
  private fun startSessionTask(lifetime: Lifetime, request: SessionRequest): RdTask<QuickDocSession?> {
    // Destructures the request by position into the editor id and the offset.
    val (editorId, offset) = request
    val task = RdTask<QuickDocSession?>()

    // An editor this backend does not own, or a document with no PSI file, yields a completed null
    // task and starts no read action.
    val editor = BackendEditorHost.getInstance(host.session.appSession).tryGetOwnRemoteEditor(editorId) ?: return RdTask.fromResult(null)
    val psiFile = PsiDocumentManager.getInstance(host.project).getPsiFile(editor.document) ?: return RdTask.fromResult(null)

    // Waits for committed documents and smart mode, and expires when the lifetime ends or the PSI
    // file becomes invalid. It computes on the application executor, then sets the task result on
    // the UI thread under the default modality.
    ReadAction
      .nonBlocking<QuickDocSession?> {
        // Times only the host call; the debug line is a decoded prefix followed by the elapsed
        // nanoseconds.
        val start = System.nanoTime()
        val session = host.getQuickDocSession(editor, editorId, offset)
        logger.debug(decodeString(1989690267, -1989704332, 1989684671) + (System.nanoTime() - start))
        session
      }
      .withDocumentsCommitted(host.project)
      .expireWith(lifetime.createNestedDisposable())
      .expireWhen { !psiFile.isValid }
      .inSmartMode(host.project)
      .finishOnUiThread(ModalityState.defaultModalityState()) { task.set(it) }
      .submit(AppExecutorUtil.getAppExecutorService())

    return task
  }

  /**
   * Uses the same pipeline as startSessionTask, but computes a hover tooltip at the request's
   * offset and also passes the resolved PSI file to the host.
   */
  private fun tooltipTask(lifetime: Lifetime, request: SessionRequest): RdTask<HoverTooltip?> {
    val task = RdTask<HoverTooltip?>()

    val editor = BackendEditorHost.getInstance(host.session.appSession).tryGetOwnRemoteEditor(request.editorId) ?: return RdTask.fromResult(null)
    val file = PsiDocumentManager.getInstance(host.project).getPsiFile(editor.document) ?: return RdTask.fromResult(null)

    ReadAction
      .nonBlocking<HoverTooltip?> {
        val start = System.nanoTime()
        val tooltip = host.getHoverTooltip(editor, file, request.offset)
        logger.debug(decodeString(1698665956, -1698671444, 1698692035) + (System.nanoTime() - start))
        tooltip
      }
      .withDocumentsCommitted(host.project)
      .expireWith(lifetime.createNestedDisposable())
      .expireWhen { !file.isValid }
      .inSmartMode(host.project)
      .finishOnUiThread(ModalityState.defaultModalityState()) { task.set(it) }
      .submit(AppExecutorUtil.getAppExecutorService())

    return task
  }

  private companion object {
    // Per-position keys used when splitting the encoded blob into table entries.
    private val CHUNK_KEYS = intArrayOf(74, 30, 12, 123, 32, 45, 90)

    // Substitution table selected by the first character of an entry.
    private val KEY_TABLE = intArrayOf(
      227, 72, 7, 5, 180, 27, 9, 148, 248, 39,
      92, 105, 214, 88, 66, 150, 11, 90, 16, 142,
      134, 206, 80, 174, 143, 231, 229, 69, 56, 25,
      17, 51, 120, 161, 141, 178, 109, 83, 236, 52,
      129, 77, 187, 226, 175, 183, 70, 185, 245, 205,
      168, 30, 126, 13, 215, 34, 24, 196, 121, 218,
      228, 157, 193, 62, 160, 234, 165, 225, 135, 35,
      64, 98, 200, 54, 41, 128, 219, 110, 21, 202,
      85, 239, 242, 201, 192, 99, 216, 137, 237, 60,
      146, 254, 224, 116, 32, 123, 81, 152, 171, 14,
      252, 78, 49, 133, 223, 40, 191, 230, 119, 241,
      197, 210, 250, 65, 251, 184, 59, 176, 23, 94,
      212, 204, 144, 220, 127, 18, 75, 164, 132, 217,
      2, 93, 67, 154, 50, 147, 61, 240, 114, 42,
      36, 89, 43, 233, 55, 58, 244, 190, 115, 173,
      6, 158, 53, 253, 118, 104, 232, 15, 57, 26,
      46, 182, 198, 246, 136, 162, 209, 124, 167, 207,
      31, 151, 149, 4, 102, 82, 103, 249, 140, 107,
      0, 48, 238, 8, 243, 97, 96, 195, 194, 188,
      63, 91, 199, 155, 189, 222, 28, 131, 38, 3,
      186, 169, 76, 108, 22, 1, 68, 74, 213, 73,
      117, 79, 159, 20, 95, 29, 112, 221, 47, 130,
      172, 12, 203, 153, 138, 45, 101, 208, 87, 44,
      86, 247, 125, 106, 156, 122, 139, 177, 84, 111,
      19, 33, 179, 235, 170, 181, 145, 166, 255, 100,
      71, 211, 113, 37, 10, 163,
    )

    // The blob holds length-prefixed entries; the first entry has a fixed length.
    private val encodedStrings: Array<String?> = run {
      val data = ""
      val result = arrayOfNulls<String>(3)
      var count = 0
      var pos = 0
      var chunkLength = '/'.code
      while (true) {
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character is xored with 23 xor the CHUNK_KEYS value for its position modulo 7.
          chars[j] = (chars[j].code xor (23 xor CHUNK_KEYS[j % 7])).toChar()
        }
        result[count++] = String(chars).intern()
        pos += chunkLength
        if (pos >= data.length) break
        // After each entry, the next character gives the following entry's length and is then
        // skipped.
        chunkLength = data[pos].code
        pos++
      }
      result
    }

    /**
     * Cache parallel to encodedStrings; a null slot means that entry has not been decoded yet.
     */
    private val decodedStrings = arrayOfNulls<String>(3)

    // Decodes a table entry on first use and caches it.
    fun decodeString(index: Int, key: Int, seed: Int): String {
      // The slot is the low 16 bits of index xor seed xor 0x6e25 and must fall within the
      // three-entry arrays, or the lookup throws.
      val slot = (index xor seed xor 0x6e25) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first encoded character, masked to a byte, picks from KEY_TABLE a shift that is
      // subtracted from both starting keys.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      // Even positions start from the low byte of key xor seed, odd positions from its second
      // byte. A negative difference wraps into 0..255; for example, 10 minus a shift of 30 gives
      // 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by three bits within a byte, so 1 becomes 32, then mixed with
          // the character just decoded. Each output therefore depends on the earlier characters of
          // the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and stored so later calls for this slot return the same instance.
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
