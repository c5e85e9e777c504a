// Stand-in for the host platform: a settings controller keeping the settings in a storage service of the
// application, or of a project for the controller made for that project.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import java.util.concurrent.ConcurrentHashMap

abstract class RdSettingsController(project: Project?) : DelegatedSettingsController {
  protected val componentManager: ComponentManager = project ?: ApplicationManager.getApplication()

  abstract val storageService: RdSettingsStorageService

  abstract fun createProjectController(project: Project): DelegatedSettingsController

  override fun getItem(key: String): String? = storageService.values[key]

  override fun setItem(key: String, value: String?) {
    if (value == null) storageService.values.remove(key) else storageService.values[key] = value
  }
}

/** The stored settings, by key. */
open class RdSettingsStorageService {
  val values: MutableMap<String, String> = ConcurrentHashMap()
}
