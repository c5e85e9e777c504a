package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import java.util.WeakHashMap

/** Tells what kind of UI interaction the code being run for a client comes from. */
interface FeelLuckyUiMarker

class BeControlsFeelLuckyUiMarker : FeelLuckyUiMarker

/** Per client session: the UI interaction under way, and whether component popups may be shown as they are. */
class BackendFeelLuckyUiHelper {
  var currentMarker: FeelLuckyUiMarker? = null
    private set
  var isComponentPopupAllowed: Boolean = false
    private set

  fun tryExecuteWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> Unit) {
    val previous = currentMarker
    currentMarker = marker
    try {
      action()
    }
    finally {
      currentMarker = previous
    }
  }

  fun <T> allowComponentPopup(action: () -> T): T {
    val previous = isComponentPopupAllowed
    isComponentPopupAllowed = true
    try {
      return action()
    }
    finally {
      isComponentPopupAllowed = previous
    }
  }

  companion object {
    private val helpers = WeakHashMap<ClientAppSession, BackendFeelLuckyUiHelper>()

    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = synchronized(helpers) { helpers.getOrPut(session) { BackendFeelLuckyUiHelper() } }
  }
}
