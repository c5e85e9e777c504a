// Stand-in for the host platform's protocol model: a project's id and the timestamp that names it.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)

class ProjectTimestampModel(val projectId: RdProjectId)
