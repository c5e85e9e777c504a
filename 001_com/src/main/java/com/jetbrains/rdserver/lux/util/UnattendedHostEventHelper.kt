/*
 * Turns remote client input into AWT events for a window on this host and dispatches them.
 * convertAndDispatchLxEvent converts each incoming event with convertLxEvent, then applies side
 * effects by kind before handing it to the IDE event queue: focus bookkeeping for window events,
 * mouse-info and cursor updates for mouse events, and an optional one-character selection for
 * input-method events. Log and error text comes from a string table. The table is unpacked once in
 * the initializer and decoded lazily by decodeString, which caches each result by slot.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.openapi.wm.impl.FocusManagerImpl
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.platform.impl.toolkit.IdeToolkit
import com.intellij.util.application
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxPopupWindowRef
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.platform.codeWithMe.lux.util.fromLx
import com.jetbrains.rdserver.lux.awt.peer.LuxWindowPeer
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent

import javax.swing.text.JTextComponent

import sun.awt.AWTAccessor

internal object UnattendedHostEventHelper {
  private val logger = Logger.getInstance(UnattendedHostEventHelper::class.java)

  // Per-position masks used when unpacking the encoded string chunks
  private val chunkMasks = intArrayOf(81, 63, 79, 104, 109, 74, 27)

  // Offsets selected by the first character of an encoded string
  private val decodeOffsets = intArrayOf(
    229, 196, 27, 96, 94, 125, 250, 211, 129, 220, 133, 12, 10, 171, 93, 38,
    62, 168, 19, 58, 21, 85, 70, 134, 99, 235, 160, 15, 201, 167, 173, 238,
    242, 190, 128, 43, 153, 14, 214, 29, 67, 241, 185, 33, 73, 140, 163, 22,
    101, 31, 152, 66, 155, 156, 104, 194, 205, 123, 79, 121, 3, 221, 237, 224,
    151, 2, 1, 180, 186, 192, 69, 45, 28, 222, 60, 80, 126, 177, 88, 212,
    249, 20, 234, 248, 231, 174, 109, 227, 232, 55, 166, 204, 144, 119, 7, 131,
    236, 75, 86, 63, 103, 39, 64, 72, 188, 136, 98, 124, 164, 218, 226, 41,
    106, 203, 217, 223, 18, 199, 255, 91, 34, 120, 240, 230, 243, 100, 26, 84,
    46, 35, 216, 78, 233, 113, 110, 176, 183, 138, 112, 182, 107, 149, 244, 178,
    213, 161, 53, 165, 202, 40, 42, 95, 147, 30, 115, 6, 102, 90, 132, 146,
    141, 197, 16, 4, 49, 239, 24, 59, 8, 143, 184, 9, 122, 36, 137, 169,
    228, 193, 210, 87, 135, 111, 68, 157, 65, 162, 81, 50, 159, 158, 247, 17,
    44, 150, 130, 108, 92, 181, 191, 82, 77, 97, 209, 127, 225, 179, 207, 71,
    251, 52, 142, 11, 48, 54, 175, 0, 57, 219, 114, 61, 195, 246, 32, 105,
    116, 56, 74, 118, 51, 254, 25, 13, 252, 5, 154, 198, 89, 189, 139, 148,
    208, 170, 187, 215, 23, 245, 172, 206, 47, 76, 83, 200, 253, 145, 117, 37
  )

  private val encodedStrings: Array<String?>
  /**
   * Caches decodeString results by slot, so each entry is decoded at most once; both arrays have
   * 14 slots.
   */
  private val decodedStrings = arrayOfNulls<String>(14)

  // Encoded string table, unpacked once at class initialization
  init {
    val strings = arrayOfNulls<String>(14)
    // unpackStrings returns the next free slot, so the second call appends after the entries from
    // the first call.
    val count = unpackStrings("", 7, 109, strings, 0)
    unpackStrings("", 20, 83, strings, count)
    encodedStrings = strings
  }

  /**
   * Reads a run of chunks. The first chunk's length is firstLength; after that, each chunk is
   * preceded by one character holding its length. position starts at -1 so the increment at the
   * top of the loop lands on the first chunk and, on later passes, steps over the length
   * character. Each character is XORed with key and the position's mask, and the result is stored
   * at target[count]. Returns the slot after the last one filled.
   */
  private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    var count = start
    var length = firstLength
    var position = -1
    while (true) {
      position++
      val chars = blob.substring(position, position + length).toCharArray()
      for (index in chars.indices) {
        chars[index] = (chars[index].code xor (key xor chunkMasks[index % 7])).toChar()
      }
      target[count++] = String(chars).intern()
      position += length
      // Stops once no length character follows the chunk just read.
      if (position >= blob.length) return count
      length = blob[position].code
    }
  }

  private fun decodeString(index: Int, seed: Int, key: Int): String {
    // The slot must come out in 0..13, or the array accesses below throw.
    val slot = (index xor key xor 0xffffbe7b.toInt()) and 0xffff
    decodedStrings[slot]?.let { return it }
    val chars = encodedStrings[slot]!!.toCharArray()
    val offset = decodeOffsets[chars[0].code and 0xff]
    val mixed = seed xor key
    // Negative differences wrap into 0..255; for example, a low byte of 10 with an offset of 30
    // gives -20, then 236.
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) oddKey += 256
    for (position in chars.indices) {
      // Even and odd positions use separate running keys, taken from the low and high bytes of
      // seed xor key.
      if (position % 2 == 0) {
        chars[position] = (chars[position].code xor evenKey).toChar()
        // Rotates the key right by 3 within 8 bits (1 becomes 32), then mixes in the character
        // just decoded, so each key depends on all earlier characters at the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
      }
      else {
        chars[position] = (chars[position].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    decodedStrings[slot] = decoded
    return decoded
  }

  private fun getHostService(): LuxHostService = LuxHostService.getInstance()

  /**
   * Returns null without dispatching anything when conversion yields no event; otherwise returns
   * the event after it has been dispatched.
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, lxEvent: LxEvent, target: Window, refEvent: MouseEvent? = null): AWTEvent? {
    val event = convertLxEvent(session.clientId, lxEvent, target, refEvent) ?: return null
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(-179828040 - -29481, -179828040 - -28072, 103839604130713L.toInt()) + lxEvent +
                   decodeString(-179828040 - -29486, 179828040 - 22885, 103839604130713L.toInt()) + event)
    }

    when (event) {
      is WindowEvent -> {
        FocusManagerImpl.FOCUS_REQUESTS_LOG.debug {
          decodeString(-179828040 - -29484, 179828040 - 18869, 103839604130713L.toInt()) + event
        }

        // When this registry flag is off, the focused window is set directly on the toolkit's
        // focus peer. A lost-focus event clears it to null.
        val isInjectFocusEvents = Registry.`is`(decodeString(-179828040 - -29485, 179828040 - 24756, 103839604130713L.toInt()))
        when (event.id) {
          WindowEvent.WINDOW_GAINED_FOCUS -> {
            if (!isInjectFocusEvents) {
              IdeToolkit.getInstance().keyboardFocusManagerPeer.setCurrentFocusedWindow(event.window)
            }
          }
          WindowEvent.WINDOW_LOST_FOCUS -> {
            if (!isInjectFocusEvents) {
              IdeToolkit.getInstance().keyboardFocusManagerPeer.setCurrentFocusedWindow(null)
            }
          }
          else -> Unit
        }
      }
      is MouseEvent -> {
        // Updates the mouse position info before dispatch. On exit, the target's peer is read as a
        // LuxWindowPeer so its cursor is refreshed at once.
        IdeMouseInfoPeer.processMouseEvent(event, target)
        if (event.id == MouseEvent.MOUSE_EXITED) {
          val peer = AWTAccessor.getComponentAccessor().getPeer<LuxWindowPeer>(target)
          peer.updateCursorImmediately()
        }
      }
      else -> {
        // The selection is made before dispatch, so it is already in place when the input-method
        // event reaches the component.
        if (lxEvent is LxInputMethodEvent && lxEvent.selectPreviousCharacter)
          selectPreviousCharacter(event.source)
      }
    }

    IdeEventQueue.getInstance().dispatchEvent(event)
    return event
  }

  /**
   * For example, a caret at offset 5 selects range 4..5. At offset 0 nothing changes, and sources
   * that are not text components are ignored.
   */
  private fun selectPreviousCharacter(editorComponent: Any?) {
    when (editorComponent) {
      is EditorComponentImpl -> {
        val editor = editorComponent.editor
        val currentOffset = editor.caretModel.offset
        if (currentOffset <= 0)
          return
        editor.selectionModel.setSelection(currentOffset - 1, currentOffset)
      }
      is JTextComponent -> {
        val currentOffset = editorComponent.caret.dot
        if (currentOffset > 0)
          editorComponent.select(currentOffset - 1, currentOffset)
      }
    }
  }

  /**
   * Mouse events get the optional reference event. Window events get a resolver that maps a window
   * reference to a local Window, and a null result is allowed.
   */
  private fun convertLxEvent(clientId: ClientId, e: LxEvent, target: Window, refEvent: MouseEvent?): AWTEvent? =
    when (e) {
      is LxKeyEvent -> e.fromLx(clientId, target)
      is LxMouseEventBase -> e.fromLx(clientId, target, false, refEvent)
      is LxInputMethodEvent -> e.fromLx(clientId, target)
      is LxWindowEvent -> e.fromLx(clientId, target) { ref ->
        when (ref) {
          // IDE frames and non-Lux windows both resolve to the last focused IDE window. A Lux
          // window is looked up by id through the host service's adapter.
          null -> null
          is LxIdeFrameRef, is LxNonLuxWindowRef -> IdeFocusManager.getGlobalInstance().lastFocusedIdeWindow
          is LxLuxWindowRef -> getHostService().getAdapter(ref.id)?.window
          is LxPopupWindowRef -> {
            // Needs a controller session; without one the result is null and only a warning is
            // logged.
            getControllerSessionOrNull(application)?.let { BackendBeAbstractPopup.getPopupWindow(ref.id, it) }.also { window ->
              if (window == null) {
                logger.warn(decodeString(-1874694210 - 7037, -1874694210 - 19564, 66157255977520L.toInt()) + ref.id +
                            decodeString(-1874694210 - 7038, 1874694210 + 816, 66157255977520L.toInt()))
              }
            }
          }
          else -> error(decodeString(-1874694210 - 7031, -1874694210 - 13195, 66157255977520L.toInt()) + ref)
        }
      }
      else -> error(decodeString(-3276750 - -32570, -3276750 - -19505, 1924148609310L.toInt()) + e)
    }
}
