/*
 * Relays the save-and-sync handler's before-refresh event by submitting a refresh request through
 * the current session's async request executor.
 */
package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

class FrontendSaveAndSyncHandlerListenerBeforeRefresh : FrontendSaveAndSyncHandlerListener {

  override fun beforeRefresh() {
    // Without a frontend session, nothing is sent.
    val session = getFrontendAppSessionOrNull() ?: return
    FrontendAsyncRequestExecutor.getInstance(session).submitRequest(FrontendRefreshRequest())
  }
}
