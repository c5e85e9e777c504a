/*
 * Shows a warning banner in the header slot of each tool window whose backend mode is unsupported,
 * for as long as the project's local session has followers. The init block wires three paths: a
 * tool-window-shown listener, a followers subscription and a session-disabled handler. The first
 * two call addNotification and removeNotification. A close click stores KEY on the window's
 * decorator, and addNotification then skips that window until the session-disabled handler clears
 * KEY. The key name and message keys are kept encoded in the companion and decoded lazily into a
 * cache.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {
  /**
   * Marker type that lets the close action and removeNotification tell this banner apart from any
   * other header component, so they clear only their own panel.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())

  companion object {
    /**
     * Character j of each chunk is xored with key xor CHUNK_MASKS[j % 7]; with key 81, position 0
     * uses 81 xor 73 = 24.
     */
    private val CHUNK_MASKS = intArrayOf(73, 71, 40, 41, 71, 119, 79)

    /**
     * Indexed by the low 8 bits of an encoded string's first character, so it must cover indexes 0
     * to 255.
     */
    private val SUBSTITUTION = intArrayOf(
      161, 177, 116, 23, 139, 186, 249, 190, 14, 192,
      205, 57, 252, 194, 26, 78, 156, 171, 246, 42,
      198, 137, 240, 127, 200, 44, 169, 25, 2, 217,
      92, 4, 157, 233, 226, 79, 58, 9, 180, 46,
      235, 152, 134, 255, 214, 82, 175, 99, 251, 19,
      146, 147, 187, 219, 48, 36, 5, 72, 31, 95,
      124, 7, 63, 195, 158, 130, 229, 218, 1, 100,
      21, 253, 49, 91, 197, 18, 88, 232, 196, 165,
      112, 37, 52, 142, 17, 168, 245, 97, 96, 59,
      40, 66, 6, 215, 68, 110, 238, 173, 129, 176,
      136, 13, 159, 104, 149, 54, 223, 236, 102, 64,
      216, 170, 230, 239, 138, 73, 74, 107, 76, 0,
      141, 133, 53, 167, 29, 185, 250, 122, 87, 220,
      83, 38, 244, 183, 209, 143, 86, 15, 33, 69,
      80, 184, 210, 120, 47, 28, 81, 111, 212, 43,
      172, 166, 98, 150, 10, 30, 115, 243, 153, 90,
      22, 222, 12, 113, 24, 119, 70, 55, 182, 208,
      163, 109, 20, 201, 75, 193, 181, 131, 202, 231,
      237, 204, 178, 101, 45, 213, 221, 248, 34, 128,
      199, 85, 132, 16, 162, 114, 254, 61, 206, 140,
      3, 227, 125, 71, 77, 188, 123, 117, 65, 56,
      148, 189, 207, 41, 8, 191, 160, 121, 27, 93,
      60, 89, 62, 155, 118, 241, 145, 106, 108, 51,
      174, 154, 164, 242, 126, 234, 144, 103, 151, 50,
      67, 179, 135, 247, 84, 228, 32, 105, 224, 203,
      225, 35, 211, 94, 39, 11
    )

    // Strings are kept encoded and decoded on first use
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache slots line up with encodedStrings, so decode only works for indexes 0 to 7.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    /**
     * Marks a decorator whose banner the user closed. It is computed during companion
     * initialization, so encodedStrings and decodedStrings must be declared above it.
     */
    val KEY: Key<Boolean> = Key.create(decode(962666973, 962664765, 45620179945196L.toInt()))

    // Each packed text is a sequence of chunks; every chunk after the first is preceded by its length
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(8)
      var count = 0
      // Each triple holds the packed text, the first chunk's length and the xor key; count runs
      // across every triple, so output order follows the list.
      for ((packed, firstLength, key) in listOf(Triple("", 7, 81), Triple("", 30, 76))) {
        var length = firstLength
        var start = 0
        while (true) {
          val chars = packed.substring(start, start + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          start += length
          if (start >= packed.length) {
            break
          }
          // The character after a chunk is that chunk's length, taken from its char code.
          length = packed[start].code
          start++
        }
      }
      return strings
    }

    private fun decode(selector: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits survive the mask, and the result must fall in 0 to 7 or the array
      // lookups throw.
      val index = (selector xor salt xor 0xffffe737.toInt()) and 0xffff
      val cached = decodedStrings[index]
      if (cached != null) {
        return cached
      }
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Both keys are bytes taken from seed xor salt minus the table shift, wrapped into 0 to 255;
      // a low byte of 10 with shift 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate rolling keys. After each character its key is rotated
      // right by 3 within 8 bits and xored with the just-decoded character, so every output
      // depends on all earlier characters of the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Caching means every later call that maps to the same index returns without decoding again.
      decodedStrings[index] = result
      return result
    }
  }

  init {
    val connection = project.messageBus.connect()
    val clientId = ClientId.localId
    // The constructor throws if the project has no session for the local client.
    val session = ClientSessionsManager.getProjectSession(project, clientId)!!
    connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        if (!hasFollowers()) {
          return
        }
        // Only the tool window just shown is checked here; the full scan happens in the followers
        // handler.
        val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
        if (mode.isUnsupported) {
          addNotification(toolWindow)
        }
      }
    })

    // Records whether banners were pushed for the current follower state, so repeated follower
    // events trigger a rescan only when followers go from none to some or back.
    var isShown = false
    UserManager.getInstance(project).followers.advise(project.lifetime) {
      val followers= hasFollowers()
      if (followers && !isShown) {
        isShown = true
        // Followed and not shown: add notifications
        val manager = ToolWindowManager.getInstance(project)
        for (id in manager.toolWindowIds) {
          val window = manager.getToolWindow(id) ?: continue
          val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(id, session)
          if (mode.isUnsupported) {
            addNotification(window)
          }
        }
      }
      else if (!followers && isShown) {
        isShown = false
        val manager = ToolWindowManager.getInstance(project)
        for (id in manager.toolWindowIds) {
          val window = manager.getToolWindow(id) ?: continue
          removeNotification(window)
        }
      }
    }

    // Clearing KEY when the session turns off lets previously closed banners appear again later.
    // Banners already in headers are not removed here.
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      val manager = ToolWindowManager.getInstance(project)
      for (id in manager.toolWindowIds) {
        val window = manager.getToolWindow(id) ?: continue
        if (window.contentManagerIfCreated == null) {
          continue
        }
        val decorator = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: continue
        ClientProperty.remove(decorator, KEY)
      }
    }
  }

  private fun hasFollowers(): Boolean {
    val followers = UserManager.getInstance(project).followers
    return followers.isNotEmpty()
  }

  private fun addNotification(window: ToolWindow) {
    // Tool windows whose content manager has not been created are skipped.
    if (window.contentManagerIfCreated == null) {
      return
    }
    @Suppress("UnstableApiUsage")
    val intDec = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    // The user already dismissed the notification for this tool window
    if (ClientProperty.get(intDec, KEY) == true) {
      return
    }
    // The banner only fills an empty header slot, so it never replaces another component and is
    // never added twice.
    if (intDec.headerComponent == null) {
      val salt = 17683455665199L.toInt()
      val notification = MyNotification().apply {
        text = CodeWithMeBackendBundle.message(decode(-1075313894, 1075292220, salt))
        toolTipText =  CodeWithMeBackendBundle.message(decode(-1075313893, 1075297463, salt))
        setCloseAction {
          // The header may have been replaced since the banner was added; only the tracker's own
          // panel is cleared and recorded as dismissed.
          val currentHeader = intDec.headerComponent
          if (currentHeader !is MyNotification) {
            return@setCloseAction
          }
          ClientProperty.put(intDec, KEY, true)
          intDec.headerComponent = null
        }
      }
      intDec.headerComponent = notification
    }
  }

  private fun removeNotification(window: ToolWindow) {
    if (window.contentManagerIfCreated == null) {
      return
    }
    @Suppress("UnstableApiUsage")
    val intDec = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    // Headers set by other code are left in place.
    if (intDec.headerComponent !is MyNotification) {
      return
    }
    intDec.headerComponent = null
  }
}
