package com.jetbrains.rdserver.options

import com.intellij.openapi.util.Key

/** Shows the host's settings to a client. */
class BackendRemoteSettingsHost {
  companion object {
    /** Set to true on the root pane of a window that shows the host's settings to a client. */
    @JvmField
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key("BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY")
  }
}
