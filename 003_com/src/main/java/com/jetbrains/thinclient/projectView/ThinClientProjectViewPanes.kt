package com.jetbrains.thinclient.projectView

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** Makes the client's pane of each project view pane the host sends, bound while [Lifetime] lives. */
@Service(Service.Level.PROJECT)
class ThinClientProjectViewPanes(private val project: Project) {
  fun createPane(model: ProjectViewPaneModel, lifetime: Lifetime): ThinClientProjectViewPane =
    ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(project, model, lifetime))
}
