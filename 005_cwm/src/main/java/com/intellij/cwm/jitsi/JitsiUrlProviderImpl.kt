/*
 * Reads the Jitsi URL from the telephony settings state and keeps an integer marker that class
 * initialization sets through checkMarker.
 */
package com.intellij.cwm.jitsi

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.jetbrains.thinclient.telephony.TelephonySettings

class JitsiUrlProviderImpl : JitsiUrlProvider {
  /**
   * The value comes straight from the settings state, so a null there is returned as is.
   */
  override fun getJitsiUrl(): String? {
    return TelephonySettings.INSTANCE.state().jitsiUrl()
  }

  companion object {
    private var marker: Int = 0

    init {
      // The marker starts at 0, so the check yields 60 and the marker becomes 80.
      if (checkMarker() != 0) {
        storeMarker(80)
      }
    }

    @JvmStatic
    fun storeMarker(value: Int) {
      marker = value
    }

    @JvmStatic
    fun loadMarker(): Int {
      return marker
    }

    /**
     * Returns 60 only while the marker is 0, otherwise 0; once init stores 80, later calls return
     * 0.
     */
    @JvmStatic
    fun checkMarker(): Int {
      val current = loadMarker()
      try {
        if (current == 0) {
          return 60
        }
        return 0
      } catch (e: IllegalStateException) {
        throw rethrow(e)
      }
    }

    private fun rethrow(e: IllegalStateException): IllegalStateException {
      return e
    }
  }
}
