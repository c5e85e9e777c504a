/*
 * Drives the client's documentation path against a faked host. The test installs a handler for the
 * protocol's startQuickDocSession call, which records each request and answers with a prepared
 * session, and registers the app session. It then asks for documentation at an editor offset and
 * follows one link. The session is unregistered in finally so that later tests see no leftover
 * session.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdclient.client.getProtocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  private val project = Project("/work/demo")
  private val session: ClientAppSession = object : ClientAppSession {
    override val clientId = ClientId("doc-client")
    override val isDisposed = false
    override val isController = true
    override val projectSessions: List<ClientProjectSession> = listOf(object : ClientProjectSession {
      override val project: Project = this@ThinClientDocumentationTargetTest.project
      // A getter rather than a stored value, because session is still unassigned while this object
      // is being built, so reading it eagerly would give null.
      override val appSession: ClientAppSession get() = session
      override val isDisposed = false
    })
  }

  @Test
  fun `the host's documentation at an editor position is shown, and a link opens the linked element's`() {
    val requests = mutableListOf<SessionRequest>()
    val docSession = QuickDocSession(QuickDocElementInfo("<b>run()</b>", "Main.kt", null))
    // Each link is answered by wrapping its URL in italics, so the later assertion can tell which
    // URL reached the host.
    docSession.fetchInfoByLink.set { url -> QuickDocElementInfo("<i>$url</i>", null, null) }
    session.getProtocol().quickDocHostModel.startQuickDocSession.set { request -> requests.add(request); docSession }
    ClientSessionsManager.addAppSession(session)
    try {
      val provider = project.getService(ThinClientEditorDocumentationTargetProvider::class.java)
      val target = provider.documentationTarget(TextControlId("editor-1"), 42) as ThinClientDocumentationTarget
      // The result is asynchronous, and its supplier is a suspend function, so runBlocking waits
      // for the HTML.
      val html = runBlocking { (target.computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier() }
      assertEquals("<b>run()</b>", (html as DocumentationResult.Documentation).html)
      // A single request with the same editor and offset shows the target asked the host exactly
      // once.
      assertEquals(listOf(SessionRequest(TextControlId("editor-1"), 42)), requests)
      assertEquals("Main.kt", target.computePresentation().getLocationText())

      val linked = runBlocking { target.resolveLink("psi_element://Foo")!!.target.computeDocumentation() as DocumentationResult.AsyncDocumentation }
      assertEquals("<i>psi_element://Foo</i>", (runBlocking { linked.supplier() } as DocumentationResult.Documentation).html)
    }
    finally {
      ClientSessionsManager.removeAppSession(session)
    }
  }
}
