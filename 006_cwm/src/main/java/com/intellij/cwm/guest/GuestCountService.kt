/*
 * Counts a project's guests by asking ClientSessionsManager for its sessions of kind GUEST; the
 * count is zero when there are none.
 */
package com.intellij.cwm.guest

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

/** Counts the guests in a project. */
class GuestCountService(private val project: Project) {
  fun currentGuestCount(): Int = ClientSessionsManager.getProjectSessions(project, ClientKind.GUEST).size
}
