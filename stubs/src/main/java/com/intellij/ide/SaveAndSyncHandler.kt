// Stand-in for the host platform: saves settings and refreshes files, telling the registered listeners before it does.
package com.intellij.ide

import com.intellij.idea.PluginXml

interface SaveAndSyncHandlerListener {
  fun beforeRefresh() {}

  fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}
}

class SaveAndSyncHandler {
  data class SaveTask(val forceSavingAllSettings: Boolean = false)

  private val listeners: List<SaveAndSyncHandlerListener> by lazy {
    PluginXml.listeners(SaveAndSyncHandlerListener::class.java)
  }

  fun scheduleSave(task: SaveTask, forceExecuteImmediately: Boolean = false) {
    listeners.forEach { it.beforeSave(task, forceExecuteImmediately) }
  }

  fun refreshOpenFiles() {
    listeners.forEach { it.beforeRefresh() }
  }

  companion object {
    @JvmStatic
    fun getInstance(): SaveAndSyncHandler = PluginXml.service(SaveAndSyncHandler::class.java)
  }
}
