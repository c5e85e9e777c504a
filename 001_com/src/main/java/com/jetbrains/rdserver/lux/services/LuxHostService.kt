package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.service

/** The host's side of the windows it shows to its clients. */
class LuxHostService {
  /** Set when the host opened no project: the welcome frame waits until a client asks for it. */
  @Volatile
  var isWelcomeFrameShowingPostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    isWelcomeFrameShowingPostponed = true
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = service()
  }
}
