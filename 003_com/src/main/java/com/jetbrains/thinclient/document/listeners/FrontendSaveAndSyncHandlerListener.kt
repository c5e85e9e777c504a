package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener

/** One step that the client takes before it saves or refreshes. */
interface FrontendSaveAndSyncHandlerListener {
  fun beforeRefresh() {}

  fun beforeSave() {}
}

/** Asks the host to save and refresh before the client does. */
class FrontendSaveAndSyncHandlerListeners : SaveAndSyncHandlerListener {
  override fun beforeRefresh() {
    FrontendSaveAndSyncHandlerListenerBeforeRefresh().beforeRefresh()
  }

  override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    FrontendSaveAndSyncHandlerListenerBeforeSave(task, forceExecuteImmediately).beforeSave()
  }
}
