/*
 * Tests the per-client tool windows that a project's ToolWindowManager hands out. Before each
 * test, a guest app session with one project session is registered with ClientSessionsManager, and
 * a Terminal tool window extension is added. After each test, both are removed again. Lookups run
 * through asClient, under the guest's ClientId, and the tests cover showing, hiding, availability,
 * unknown ids and removal.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowEP
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class BackendToolWindowTest {
  private val project = Project("/tmp/tool-windows")
  private val appSession = RemoteAppSessionImpl(Protocol(), isController = false)
  /**
   * The factory appends the window id here each time it creates content, so the list shows how
   * often content was built and for which window.
   */
  private val contents = mutableListOf<String>()
  /**
   * The anchor string "bottom" is expected to come back as ToolWindowAnchor.BOTTOM.
   */
  private val ep = ToolWindowEP("Terminal", object : ToolWindowFactory {
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
      contents += toolWindow.id
    }
  }, anchor = "bottom")

  @BeforeEach
  fun open() {
    // The project session is attached to the app session before the app session is registered, so
    // the registered session already knows the project.
    appSession.projectSessions += RemoteProjectSessionImpl(appSession, project)
    ClientSessionsManager.addAppSession(appSession)
    ToolWindowEP.EP_NAME.registerExtension(ep)
  }

  @AfterEach
  fun close() {
    ClientSessionsManager.removeAppSession(appSession)
    ToolWindowEP.EP_NAME.unregisterExtension(ep)
  }

  /**
   * Runs the action with the guest's ClientId as the current client, which is how the manager
   * tells a client lookup from a plain one.
   */
  private fun <T> asClient(action: () -> T): T = ClientId.withClientId(appSession.clientId, action)

  @Test
  fun `a client's tool window mirrors showing and hiding to the client's model`() {
    val window = asClient { ToolWindowManager.getInstance(project).getToolWindow("Terminal") } as BackendToolWindow
    assertEquals(ToolWindowAnchor.BOTTOM, window.anchor)
    assertFalse(window.isVisible)
    window.show(null)
    assertTrue(window.isVisible)
    // Showing the window created its content exactly once, for Terminal.
    assertEquals(listOf("Terminal"), contents)
    window.hide(null)
    assertFalse(window.isVisible)
  }

  @Test
  fun `a shown tool window that becomes unavailable is hidden`() {
    val window = asClient { ToolWindowManager.getInstance(project).getToolWindow("Terminal") }!!
    window.show(null)
    // Making the shown window unavailable, under the client id, also hides it.
    asClient { window.setAvailable(false) }
    assertFalse(window.isAvailable)
    assertFalse(window.isVisible)
  }

  @Test
  fun `only a client gets a tool window of a registered id, and a removed one is disposed`() {
    val manager = ToolWindowManager.getInstance(project)
    // Without a client id, the manager returns no window even for a registered id.
    assertNull(manager.getToolWindow("Terminal"))
    // Under a client id, an id with no registered extension still gives null.
    assertNull(asClient { manager.getToolWindow("Unknown") })
    val window = asClient { manager.getToolWindow("Terminal") }!!
    window.remove()
    assertTrue(window.isDisposed)
    // After removal, the next lookup builds a new window instead of returning the disposed one.
    assertNotSame(window, asClient { manager.getToolWindow("Terminal") })
  }
}
