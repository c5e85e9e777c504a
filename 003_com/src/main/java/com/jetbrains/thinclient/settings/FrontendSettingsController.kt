/*
 * Frontend settings controller that gets its storage service from the component manager and builds
 * a controller of the same class for each project, so every level uses
 * FrontendSettingsStorageService.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsController

/**
 * Settings controller of the frontend, backed by [FrontendSettingsStorageService].
 */
internal class FrontendSettingsController(project: Project? = null) : RdSettingsController(project) {
  /**
   * A getter with no backing field, so the service is looked up through componentManager on every
   * read.
   */
  override val storageService: FrontendSettingsStorageService
    get() = componentManager.service()

  /**
   * Project controllers reuse this class and pass the project in place of the null default.
   */
  override fun createProjectController(project: Project): DelegatedSettingsController {
    return FrontendSettingsController(project)
  }

}
