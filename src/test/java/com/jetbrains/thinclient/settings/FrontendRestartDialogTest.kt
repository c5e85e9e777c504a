/*
 * Checks that showing the restart-required dialog sends true once on the host's restartBackend
 * signal from a controller, and sends nothing from a guest. restartRequests subscribes to that
 * signal, registers the session and shows the dialog. Then, in finally, it unregisters the session
 * and ends the subscription, so neither leaks into the next test.
 */
package com.jetbrains.thinclient.settings

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.ui.RestartDialog
import com.jetbrains.rd.ide.model.thinClientPluginSyncModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.getProtocol
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FrontendRestartDialogTest {
  private val session = object : ClientAppSession {
    override val clientId = ClientId("client")
    override val isDisposed = false
    override val isController = true
    override val projectSessions = emptyList<ClientProjectSession>()
  }

  private fun restartRequests(): List<Boolean> {
    val requests = mutableListOf<Boolean>()
    val lifetime = LifetimeDefinition()
    // Subscribing before the dialog is shown means no fire is missed, and the lifetime bounds the
    // subscription.
    session.getProtocol().thinClientPluginSyncModel.restartBackend.advise(lifetime) { requests.add(it) }
    ClientSessionsManager.addAppSession(session)
    try {
      service<RestartDialog>().showRestartRequired()
    }
    finally {
      ClientSessionsManager.removeAppSession(session)
      lifetime.terminate()
    }
    return requests
  }

  @Test
  fun `the controller asks its host to restart`() {
    assertEquals(listOf(true), restartRequests())
  }

  @Test
  fun `a guest shows the default dialog and asks its host nothing`() {
    // The flag is global, so finally sets it back to true, the value the other test relies on.
    FrontendProcessInfo.isController = false
    try {
      assertEquals(emptyList<Boolean>(), restartRequests())
    }
    finally {
      FrontendProcessInfo.isController = true
    }
  }
}
