// Stand-in for the host platform: tool windows of a project and their manager (the stand-in shows none of its own).
package com.intellij.openapi.wm

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

open class ToolWindowManager {
  private val toolWindows = ConcurrentHashMap<String, ToolWindow>()

  val toolWindowIds: Array<String> get() = toolWindows.keys.toTypedArray()

  open fun getToolWindow(id: String?): ToolWindow? = id?.let { toolWindows[it] }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ToolWindowManager = project.service()
  }
}
