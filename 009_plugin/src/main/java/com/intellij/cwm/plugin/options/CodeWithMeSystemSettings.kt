package com.intellij.cwm.plugin.options

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/** The application's collaboration settings: the lobby server in use, editable by the user. */
class CodeWithMeSystemSettings {
  private val config = MutableStateFlow<LobbyServerConfiguration>(
    LobbyServerConfiguration.Public(LobbyServerConfiguration.UrlStrategy(DEFAULT_LOBBY_URL, true)))

  val currentConfig: StateFlow<LobbyServerConfiguration> get() = config

  /** Stores [url] as the user's lobby server. */
  fun setLobbyUrlToPropertiesComponent(url: URL) {
    config.value = LobbyServerConfiguration.Public(LobbyServerConfiguration.UrlStrategy(url, true))
  }

  companion object {
    /** The lobby server used when none is set: the `cwm.lobby.url` setting, else this machine. */
    val DEFAULT_LOBBY_URL: URL = URL(System.getProperty("cwm.lobby.url") ?: "http://localhost/")
  }
}
