/*
 * Relays a before-save event by submitting a settings-save request to the session's async
 * executor. The request carries the save task's force-all-settings flag and the
 * immediate-execution flag given at construction.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

class FrontendSaveAndSyncHandlerListenerBeforeSave(
  private val saveTask: SaveAndSyncHandler.SaveTask,
  private val forceExecuteImmediately: Boolean,
) : FrontendSaveAndSyncHandlerListener {

  override fun beforeSave() {
    // Without a frontend session, the event is ignored.
    val session = getFrontendAppSessionOrNull() ?: return
    FrontendAsyncRequestExecutor.getInstance(session)
      .submitRequest(FrontendSaveSettingsRequest(saveTask.forceSavingAllSettings, forceExecuteImmediately))
  }
}
