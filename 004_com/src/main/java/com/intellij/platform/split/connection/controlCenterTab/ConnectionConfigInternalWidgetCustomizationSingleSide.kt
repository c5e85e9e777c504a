package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** A tab of the connection widget on one side of the connection: shown where it is available. */
interface ConnectionConfigInternalWidgetCustomizationSingleSide {
  fun isAvailable(project: Project): Boolean

  fun getControl(lifetime: Lifetime, project: Project): BeControl
}

/** The kinds of ping the widget shows: over the connection itself, and through the UI thread. */
enum class PingKind(val description: String) {
  DIRECT("Direct"),
  UI("UI")
}
