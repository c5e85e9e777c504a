/*
 * Reacts to guest connection state changes by turning declines into terminations and showing a
 * matching dialog when the connection ends. onStateChange republishes a Declined state as a
 * Terminated one built by toTerminatedState, and passes a Terminated state to onExit. onExit
 * switches to the EDT, converts the exit code and calls showConnectionDialog with a callback that
 * calls onDialogClosed(exitCode). Labels and error texts come from a companion string table that
 * is decoded lazily per index and cached.
 */
package com.intellij.cwm.guest.connection

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.decline.DeclineReasonMessage
import com.jetbrains.thinclient.connection.termination.ConnectionTerminationHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestConnectionHandler(scope: CoroutineScope) : ConnectionTerminationHandler(scope) {

  /**
   * Computed once at construction by appending the current client session id to table entry 1; it
   * serves as the tag and as the prefix of the error raised for unhandled codes.
   */
  private val sessionLabel = "${decode(1, 0x665F)}${ClientSessionsUtil.getCurrentSession(application).clientId.value}"

  override val tag get() = sessionLabel

  /**
   * Only Declined and Terminated states are acted on; every other kind falls through to the empty
   * branch.
   */
  override suspend fun onStateChange(state: ConnectionStateKind) {
    when (state) {
      is ConnectionStateKind.Declined -> publishState(state.toTerminatedState())
      is ConnectionStateKind.Terminated -> onExit(state.exitCode, state.message)
      else -> {}
    }
  }

  /**
   * showConnectionDialog asserts it runs on the EDT, so this switch is required;
   * ModalityState.any() lets the block run even while a modal dialog is open.
   */
  override suspend fun onExit(exitCode: Int, message: String?) = withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
    val connectionCode = toConnectionCode(exitCode)
    showConnectionDialog(connectionCode, message) {
      onDialogClosed(exitCode)
    }
  }

  private fun showConnectionDialog(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
    ThreadingAssertions.assertEventDispatchThread()
    // CONNECTION_DECLINED and NO_OPERATION return without calling onClose, so onDialogClosed is
    // not reached for them. EXPLICIT_EXIT and SHUTDOWN call onClose at once with no dialog. Any
    // code not listed here ends in error(), which throws IllegalStateException.
    when (connectionCode) {
      ConnectionCode.CONNECTION_DECLINED,
      ConnectionCode.NO_OPERATION -> return
      ConnectionCode.EXPLICIT_EXIT,
      ConnectionCode.SHUTDOWN -> onClose?.invoke()
      ConnectionCode.GUEST_LIMIT_REACHED -> {
        GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
      }
      // This branch shows a blocking error dialog and never calls onClose.
      ConnectionCode.RENDEZVOUS_FAILURE -> {
        Messages.showErrorDialog(
          PlatformFrontendSplitBundle.message(decode(3, 0x4300)),
          PlatformFrontendSplitBundle.message(decode(4, 0xEE95)))
      }
      ConnectionCode.NO_RETRIES_LEFT -> GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
      ConnectionCode.SESSION_NOT_FOUND -> {
        // The message is required here: a null message throws IllegalArgumentException on the EDT
        // instead of showing a dialog.
        val classfier = message ?: throw IllegalArgumentException(decode(5, 0x03E3))
        GuestNotifications.showSessionNotFoundDialog(classfier, onClose)
      }
      ConnectionCode.FREE_SESSION_ENDED -> GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
      ConnectionCode.CWM_CONNECTION_DECLINED -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
      ConnectionCode.KICKED_BY_HOST -> GuestNotifications.showKickedByHostDialog(onClose = onClose)
      ConnectionCode.SESSION_ENDED_BY_HOST -> GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
      ConnectionCode.CWM_HOST_EXITING -> GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
      ConnectionCode.CWM_FAILURE,
      ConnectionCode.CWM_VERSION_MISMATCH -> {
        // When no message is given, the text falls back to a CodeWithMeCommonBundle entry.
        val errorMessage = message ?: CodeWithMeCommonBundle.message(decode(6, 0x126C))
        GuestNotifications.showCwmErrorDialog(errorMessage, onClose = onClose)
      }
      else -> error("$sessionLabel${decode(7, 0xDFB2)}$connectionCode")
    }
  }

  /**
   * Each of the four handled decline reasons becomes a pair of exit code and localized reason
   * text, which is destructured into a Terminated state; any other reason throws.
   */
  private fun ConnectionStateKind.Declined.toTerminatedState() : ConnectionStateKind.Terminated =
    when (reason) {
      ConnectionDeclineReason.UserDeclined -> ConnectionCode.CONNECTION_DECLINED.exitCode to DeclineReasonMessage(ConnectionDeclineReason.UserDeclined).text()
      ConnectionDeclineReason.GuestLimitReached -> ConnectionCode.GUEST_LIMIT_REACHED.exitCode to DeclineReasonMessage(ConnectionDeclineReason.GuestLimitReached).text()
      ConnectionDeclineReason.OtherControllerLaunched -> ConnectionCode.OTHER_CONTROLLER_LAUNCHED.exitCode to DeclineReasonMessage(ConnectionDeclineReason.OtherControllerLaunched).text()
      ConnectionDeclineReason.HostExit -> ConnectionCode.HOST_EXIT.exitCode to DeclineReasonMessage(ConnectionDeclineReason.HostExit).text()
      else -> error("${decode(8, 0x5C80)}$reason")
    }.let { (connectionStateCode, disconnectReason) -> ConnectionStateKind.Terminated(connectionStateCode, disconnectReason) }

  private companion object {
    /**
     * Combined with the part key by index mod 7, so the mask repeats every seven characters.
     */
    private val CHUNK_MASK = intArrayOf(63, 100, 64, 80, 114, 127, 52)

    /**
     * Indexed by the low byte of an entry's first character, giving a shift that decode subtracts
     * from both bytes of its key.
     */
    private val KEY_SUBSTITUTION = intArrayOf(
      214, 21, 41, 73, 128, 185, 188, 37, 109, 143, 210, 4, 144, 222, 102, 139,
      46, 204, 61, 6, 93, 158, 203, 110, 136, 115, 133, 89, 191, 153, 75, 255,
      15, 181, 101, 138, 245, 20, 238, 84, 150, 72, 163, 52, 130, 225, 60, 167,
      129, 217, 14, 78, 62, 161, 194, 127, 173, 25, 43, 151, 165, 247, 122, 80,
      71, 216, 70, 170, 135, 175, 174, 5, 220, 83, 17, 146, 239, 85, 36, 95,
      87, 176, 56, 107, 111, 114, 178, 252, 19, 186, 197, 141, 1, 22, 199, 33,
      202, 42, 68, 243, 125, 164, 172, 152, 196, 205, 219, 31, 254, 233, 91, 242,
      18, 51, 96, 126, 100, 147, 12, 169, 63, 26, 251, 121, 8, 131, 117, 120,
      171, 189, 230, 250, 229, 149, 137, 184, 86, 195, 54, 253, 40, 231, 92, 132,
      112, 0, 156, 2, 148, 77, 154, 53, 193, 3, 7, 118, 221, 10, 212, 16,
      241, 206, 234, 74, 237, 58, 11, 104, 160, 183, 24, 223, 155, 249, 105, 49,
      64, 9, 190, 134, 211, 65, 179, 244, 235, 218, 35, 192, 201, 90, 39, 177,
      227, 66, 240, 200, 224, 162, 157, 228, 97, 45, 94, 232, 82, 208, 159, 123,
      119, 50, 38, 59, 29, 88, 248, 57, 116, 236, 198, 168, 207, 140, 48, 124,
      34, 145, 67, 27, 226, 47, 209, 79, 55, 32, 180, 108, 28, 187, 13, 142,
      166, 44, 213, 76, 81, 215, 69, 113, 30, 246, 98, 23, 182, 99, 106, 103)

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // The string table is stored as length-prefixed chunks in two parts, each masked with its own key.
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var data = ""
      // The first chunk of each part has a fixed length; every later chunk's length is the
      // character that follows the previous chunk.
      var chunkLength = 2
      var position = -1
      var chunkKey = 76
      var lastPart = false
      // After the first part is exhausted, the loop resets for the second part with key 44 and
      // first length 30, then stops once that part is exhausted. The nine-slot array bounds how
      // many chunks both parts may hold together.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // For example, index 8 uses CHUNK_MASK[1] = 100, so with chunkKey 76 the character is
          // xored with 76 xor 100 = 40.
          chars[index] = (chars[index].code xor (chunkKey xor CHUNK_MASK[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < data.length) {
          chunkLength = data[position].code
          continue
        }
        if (lastPart) break
        data = ""
        chunkLength = 30
        position = -1
        chunkKey = 44
        lastPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    // Decodes the table entry at [index] with a 16-bit key and caches the result.
    fun decode(index: Int, key: Int): String {
      // The result is cached per index, so the key passed on the first call for an index decides
      // the cached text and later keys are ignored.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = KEY_SUBSTITUTION[chars[0].code and 0xff]
        // Both key bytes are reduced by the same shift and wrapped into 0..255. With key 0x4300
        // and a shift of 10, evenKey = 0 - 10 + 256 = 246 and oddKey = 0x43 - 10 = 57.
        var evenKey = (key and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((key and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Even and odd positions keep separate keys. After each character, its key is rotated
            // right by 3 within 8 bits and mixed with the decoded character, so each output
            // depends on the earlier characters of the same parity. For example, a key of 1
            // rotates to 32 before the xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
