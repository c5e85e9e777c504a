package com.intellij.cwm.plugin.join

import com.intellij.cwm.core.server.join.HostJoinLinkData
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/** The project's current join link: the session it opened and what the link was made with. */
class BackendJoinLinkManager {
  var currentSessionId: String? = null
  var joinLinkData: HostJoinLinkData? = null

  companion object {
    fun getInstance(project: Project): BackendJoinLinkManager = project.service()
  }
}
