// Stand-in for the host platform: the projects opened in this run.
package com.intellij.openapi.project

import java.util.concurrent.CopyOnWriteArrayList

open class ProjectManager {
  private val open = CopyOnWriteArrayList<Project>()

  fun getOpenProjects(): Array<Project> = open.toTypedArray()

  /** Called when [project] has been opened. */
  fun opened(project: Project) {
    open.add(project)
  }

  companion object {
    private val instance = ProjectManager()

    @JvmStatic
    fun getInstance(): ProjectManager = instance
  }
}
