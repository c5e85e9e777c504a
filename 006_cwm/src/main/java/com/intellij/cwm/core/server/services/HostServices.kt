/*
 * Looks up host services through the project's service container; both this class and its
 * connection manager are project-level services.
 */
package com.intellij.cwm.core.server.services

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.connections.ServerConnectionManager

/** The host's services of one project. */
class HostServices(private val project: Project) {
  fun connectionManager(): ServerConnectionManager = project.service()

  companion object {
    fun getInstance(project: Project): HostServices = project.service()
  }
}
