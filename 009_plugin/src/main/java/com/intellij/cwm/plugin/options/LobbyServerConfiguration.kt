package com.intellij.cwm.plugin.options

import java.net.URL

/** Which lobby server the collaboration uses, once the settings are read. */
sealed class LobbyServerConfiguration {
  object Loading : LobbyServerConfiguration()
  object Disabled : LobbyServerConfiguration()

  /** The public lobby server; [url] tells its address and whether the user may change it. */
  class Public(val url: UrlStrategy) : LobbyServerConfiguration()

  /** A lobby server of the user's organisation. */
  class Enterprise(val serverURL: URL) : LobbyServerConfiguration()

  class UrlStrategy(val serverURL: URL, val isEditable: Boolean)
}
