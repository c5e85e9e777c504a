/*
 * Checks that building a popup for a controller client stops with a LinkageError. This happens
 * both when the popup is constructed directly from settings and content, and when a chooser
 * builder over a two-item JList creates it.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JList
import javax.swing.JPanel

class BackendBeAbstractPopupTest {
  /**
   * A controller session stub with no project sessions, used for both the popup settings and the
   * chooser builder.
   */
  private val session: ClientAppSession = object : ClientAppSession {
    override val clientId = ClientId("popup-client")
    override val isDisposed = false
    override val isController = true
    override val projectSessions = emptyList<ClientProjectSession>()
  }

  // The popup class fails when it first loads (ExceptionInInitializerError), and on each later use (NoClassDefFoundError).
  @Test
  fun `a popup for a client fails on load while its string table is empty`() {
    assertThrows<LinkageError> {
      BackendBeAbstractPopup(BePopupSettings(session), BeLuxPopupContentProvider(JPanel()))
    }
  }

  @Test
  fun `a chooser popup built for a remote client stops at the popup class that fails on load`() {
    val builder = BackendBePopupChooserBuilder(session, JList(arrayOf("first", "second")))
    // The title is set before createPopup, so the builder's configuration step runs without error
    // and the failure comes only from creating the popup.
    builder.setTitle("Pick one")
    assertThrows<LinkageError> {
      // createPopup runs under the session's ClientId, so the popup is built for this client.
      ClientId.withClientId(session.clientId) { builder.createPopup() }
    }
  }
}
