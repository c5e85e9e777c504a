package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.NavigateRequest
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

internal val LOG: Logger = Logger.getInstance(ThinClientProjectViewPane::class.java)

/** A pane of the host's project view bound on the client for as long as [lifetime] lives. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: ProjectViewPaneModel, val lifetime: Lifetime) {
  /** Asks the host to open the nodes [ids]. */
  fun navigate(ids: List<Int>, requestFocus: Boolean, openInRightSplit: Boolean = false) {
    model.navigate.fire(NavigateRequest(ids, requestFocus, openInRightSplit))
  }
}

/** The ids of the project view nodes an action is performed on. */
internal fun AnActionEvent.getNavigatableIDs(): List<Int> =
  dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEMS)?.mapNotNull { (it as? ThinClientProjectViewNode)?.id } ?: emptyList()
