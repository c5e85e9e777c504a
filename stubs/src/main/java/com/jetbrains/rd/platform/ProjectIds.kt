// Stand-in for the host platform: the id a project has in the protocol, given on first use.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.RdProjectId
import java.util.concurrent.atomic.AtomicInteger

private val PROJECT_ID = Key.create<RdProjectId>("rd.project.id")
private val nextId = AtomicInteger()

fun getOrCreateRdProjectId(project: Project?): RdProjectId {
  if (project == null) return RdProjectId("default")
  synchronized(project) {
    return project.getUserData(PROJECT_ID) ?: RdProjectId("project-" + nextId.incrementAndGet()).also { project.putUserData(PROJECT_ID, it) }
  }
}

/** The project of the clients' sessions that has this id, if one is open. */
fun RdProjectId.toProject(): Project? =
  com.intellij.openapi.client.ClientSessionsManager.getAppSessions(com.intellij.openapi.client.ClientKind.REMOTE)
    .flatMap { it.projectSessions }.map { it.project }.firstOrNull { getOrCreateRdProjectId(it) == this }

fun Project.getRdProjectId(): RdProjectId = getOrCreateRdProjectId(this)
