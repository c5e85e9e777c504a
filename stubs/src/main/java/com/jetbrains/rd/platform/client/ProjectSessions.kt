// Stand-in for the host platform: finds a client's session of a project by the project's protocol id.
package com.jetbrains.rd.platform.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.getOrCreateRdProjectId

fun getProjectSession(appSession: ClientAppSession?, projectId: RdProjectId): ClientProjectSession? =
  appSession?.projectSessions?.firstOrNull { getOrCreateRdProjectId(it.project) == projectId }
