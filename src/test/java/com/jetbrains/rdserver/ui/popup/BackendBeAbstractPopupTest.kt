package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JPanel

class BackendBeAbstractPopupTest {
  private val session: ClientAppSession = object : ClientAppSession {
    override val clientId = ClientId("popup-client")
    override val isDisposed = false
    override val isController = true
    override val projectSessions = emptyList<ClientProjectSession>()
  }

  @Test
  fun `a popup for a client fails on load while its string table is empty`() {
    assertThrows<ExceptionInInitializerError> {
      BackendBeAbstractPopup(BePopupSettings(session), BeLuxPopupContentProvider(JPanel()))
    }
  }
}
