package com.intellij.cwm.plugin.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.permissions.ClientPermissionManager

/** The permissions granted to the clients of a shared project. */
class CwmSharedPermissionManager {
  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionManager = ClientPermissionManager.getInstance(session)

  companion object {
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service()
  }
}

/** The permissions as the usage statistics report them. */
data class PermissionStatisticsData(val fileWriteAccess: Boolean)

fun ClientPermissionManager.toStatisticsData(): PermissionStatisticsData = PermissionStatisticsData(hasFileWriteAccess())
