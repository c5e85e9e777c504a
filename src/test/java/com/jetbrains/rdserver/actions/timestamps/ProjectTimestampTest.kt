/*
 * Registers a non-controller app session that owns one project session, then checks which project
 * a ProjectTimestamp resolves to under different client ids. Resolution follows the current
 * ClientId. Under the session's client id the project comes back; outside it, the result is null,
 * and a timestamp for a project the session does not hold is null even under that id. The session
 * is removed in finally so the global session manager is left as it was.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class ProjectTimestampTest {
  @Test
  fun `a project timestamp resolves to the project of the current client's session, and to nothing for others`() {
    val project = Project("/tmp/p")
    val session = RemoteAppSessionImpl(Protocol(), isController = false)
    session.projectSessions.add(RemoteProjectSessionImpl(session, project))
    ClientSessionsManager.addAppSession(session)
    try {
      val timestamp = ProjectTimestamp(getOrCreateRdProjectId(project))
      assertSame(project, ClientId.withClientId(session.clientId) { timestamp.getData() })
      // Outside withClientId the current client is not the session's, so no project is found.
      assertNull(timestamp.getData())
      assertNull(ClientId.withClientId(session.clientId) { ProjectTimestamp(getOrCreateRdProjectId(Project("/tmp/q"))).getData() })
    }
    finally {
      ClientSessionsManager.removeAppSession(session)
    }
  }
}
