/*
 * Forwards a suggested port and then opens it in a browser. update hides the action once the
 * suggestion's host port is already forwarded. actionPerformed forwards through ForwardPortAction
 * and then queues the browser open.
 */
package com.jetbrains.rdserver.portForwarding.actions

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingDataKeys

class ForwardPortAndOpenInBrowserAction : DumbAwareAction() {
  companion object {
    private val messageKey = ""
  }

  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  override fun update(e: AnActionEvent) {
    // Show the action only for an unforwarded port
    val suggestion = e.dataContext.getData(PortForwardingDataKeys.SUGGESTION) ?: return
    val isForwarded = ForwardPortAction.isPortForwarded(suggestion.suggestedHostPort)
    e.presentation.isVisible = !isForwarded
    e.presentation.text = PlatformSplitBundle.message(messageKey)
  }

  override fun actionPerformed(e: AnActionEvent) {
    val suggestion = e.dataContext.getData(PortForwardingDataKeys.SUGGESTION) ?: return
    val project = e.project ?: return
    // A missing suggestion or project, or a null forwarding result, ends the action with no
    // browser open.
    val forwardedPort = ForwardPortAction.forwardPortForSuggestion(suggestion, project) ?: return

    // The browser open is queued with invokeLater, so it runs after actionPerformed returns.
    application.invokeLater {
      OpenInBrowserAction.openInBrowser(forwardedPort)
    }
  }
}
