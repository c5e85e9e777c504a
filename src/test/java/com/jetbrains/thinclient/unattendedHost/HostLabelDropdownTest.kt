/*
 * Builds the toolbar component of the UnattendedHostMenuLabel action and then changes its
 * presentation. The test expects the component's labels to follow those changes: one shows the
 * status code's name and the next shows the text. It then expects a click to set the tooltip to
 * the status message only after the pointer has entered.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.idea.PluginXml
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JLabel

class HostLabelDropdownTest {
  /**
   * Dispatches a one-click left-button event at (1, 1) directly to the component, so listeners run
   * before the call returns.
   */
  private fun mouse(c: JComponent, id: Int) =
    c.dispatchEvent(MouseEvent(c, id, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1))

  @Test
  fun `the host label follows its presentation and a click shows the status details`() {
    val presentation = Presentation()
    val dropdown = (PluginXml.action("UnattendedHostMenuLabel") as CustomComponentAction).createCustomComponent(presentation, "MainToolbar")
    presentation.text = "build-host"
    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(ConnectionCode.HOST_EXIT, "host stopped"))
    // Child 1 holds the status and child 2 the host name, and child 0 is not checked.
    assertEquals("HOST_EXIT", (dropdown.getComponent(1) as JLabel).text)
    assertEquals("build-host", (dropdown.getComponent(2) as JLabel).text)

    mouse(dropdown, MouseEvent.MOUSE_PRESSED)
    mouse(dropdown, MouseEvent.MOUSE_RELEASED)
    assertNull(dropdown.toolTipText)
    mouse(dropdown, MouseEvent.MOUSE_ENTERED)
    mouse(dropdown, MouseEvent.MOUSE_PRESSED)
    mouse(dropdown, MouseEvent.MOUSE_RELEASED)
    assertEquals("host stopped", dropdown.toolTipText)
  }
}
