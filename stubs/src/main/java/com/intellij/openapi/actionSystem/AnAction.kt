// Stand-in for the host platform: a user action, the event it is performed with, and its presentation.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project

abstract class AnAction {
  open fun update(e: AnActionEvent) {}

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  abstract fun actionPerformed(e: AnActionEvent)
}

class Presentation {
  var text: String? = null
  var isVisible: Boolean = true
  var isEnabled: Boolean = true
  val isEnabledAndVisible: Boolean get() = isEnabled && isVisible
}

class AnActionEvent(val project: Project?) {
  val presentation: Presentation = Presentation()
  var dataContext: DataContext = DataContext()
    private set

  constructor(project: Project?, dataContext: DataContext) : this(project) {
    this.dataContext = dataContext
  }
}
