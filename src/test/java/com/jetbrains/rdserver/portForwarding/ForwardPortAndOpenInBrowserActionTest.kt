/*
 * Finds the action registered as ForwardPortAndOpenInBrowser and updates it with an event whose
 * data context holds a port-forwarding suggestion for port 8080. The resulting
 * ExceptionInInitializerError is accepted only if its cause has a stack frame in
 * PortForwardingManagerImpl or one of its nested classes, since the prefix match covers names with
 * a $ suffix.
 */
package com.jetbrains.rdserver.portForwarding

import com.intellij.idea.PluginXml
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingDataKeys
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingSuggestion
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ForwardPortAndOpenInBrowserActionTest {
  @Test
  fun `the registered action asks the port forwarding manager, whose string table is empty`() {
    val action = PluginXml.action("ForwardPortAndOpenInBrowser")!!
    val event = AnActionEvent(null, DataContext(mapOf(PortForwardingDataKeys.SUGGESTION to PortForwardingSuggestion(8080))))
    val error = assertThrows(ExceptionInInitializerError::class.java) { action.update(event) }
    assertTrue(error.cause!!.stackTrace.any { it.className.startsWith("com.jetbrains.rdserver.portForwarding.internal.PortForwardingManagerImpl") })
  }
}
