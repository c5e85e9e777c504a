/*
 * Checks that save and refresh calls on SaveAndSyncHandler become requests to the host, queued in
 * the session's FrontendAsyncRequestExecutor. With a controller session registered, a forced save
 * followed by refreshOpenFiles queues a save-settings request carrying both flags, and then a
 * refresh request, in that order. With no session registered, nothing is queued.
 */
package com.jetbrains.thinclient.document

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test

class FrontendSaveAndSyncTest {
  private val session = object : ClientAppSession {
    override val clientId = ClientId("client")
    override val isDisposed = false
    override val isController = true
    override val projectSessions = emptyList<ClientProjectSession>()
  }

  @Test
  fun `the host is asked to save settings and refresh before the client does`() {
    ClientSessionsManager.addAppSession(session)
    try {
      SaveAndSyncHandler.getInstance().scheduleSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), forceExecuteImmediately = false)
      SaveAndSyncHandler.getInstance().refreshOpenFiles()
    }
    finally {
      // Removing the session in finally keeps it from reaching the second test, even if a call
      // throws.
      ClientSessionsManager.removeAppSession(session)
    }
    // The executor is looked up after the session is removed, and the requests queued while it was
    // registered are still there.
    val queued = FrontendAsyncRequestExecutor.getInstance(session).queued
    assertEquals(RdSaveSettingsRequest(forceSavingAllSettings = true, forceExecuteImmediately = false), queued[0])
    assertInstanceOf(RdRefreshRequest::class.java, queued[1])
  }

  @Test
  fun `without a session to the host nothing is asked`() {
    SaveAndSyncHandler.getInstance().refreshOpenFiles()
    // lastQueuedRequest stays at -1 because no request was queued for this session.
    assertEquals(-1L, FrontendAsyncRequestExecutor.getInstance(session).lastQueuedRequest)
  }
}
