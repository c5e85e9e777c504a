package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.Service
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService

/** The settings the frontend keeps, one instance for the application and one per project. */
@Service(Service.Level.APP, Service.Level.PROJECT)
internal class FrontendSettingsStorageService : RdSettingsStorageService()
