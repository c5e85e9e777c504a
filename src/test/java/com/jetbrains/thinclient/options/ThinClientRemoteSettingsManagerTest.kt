/*
 * Asks the settings manager of a fake controller session to create configurables for one settings
 * page and expects the load to end in ExceptionInInitializerError, the JVM's error for a failing
 * static initialiser.
 */
package com.jetbrains.thinclient.options

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientRemoteSettingsManagerTest {
  /**
   * A fixed controller session with no projects, and unlike the documentation and restart tests,
   * it is never added to ClientSessionsManager.
   */
  private val session: ClientAppSession = object : ClientAppSession {
    override val clientId = ClientId("settings-client")
    override val isDisposed = false
    override val isController = true
    override val projectSessions = emptyList<ClientProjectSession>()
  }

  @Test
  fun `the host's settings page fails on load while its string table is empty`() {
    val info = ConfigurableInfo("editor", "Editor", null, null, null, false, 0, null, "EditorConfigurable")
    assertThrows<ExceptionInInitializerError> {
      ThinClientRemoteSettingsManager.getInstance(session).createConfigurables(RemoteSettingsSession(), listOf(info))
    }
  }
}
