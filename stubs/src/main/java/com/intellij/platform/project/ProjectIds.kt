// Stand-in for the host platform: a project's id, shared by the client and the host.
package com.intellij.platform.project

import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.getOrCreateRdProjectId

data class ProjectId(val value: String)

fun Project.projectId(): ProjectId = ProjectId(getOrCreateRdProjectId(this).value)
