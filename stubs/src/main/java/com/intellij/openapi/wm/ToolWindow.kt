// Stand-in for the host platform: tool windows of a project and their manager (the stand-in shows none of its own).
package com.intellij.openapi.wm

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.ui.content.ContentManager
import java.util.concurrent.ConcurrentHashMap

interface ToolWindow {
  val id: String

  /** The tool window's contents once they are made, else null. */
  val contentManagerIfCreated: ContentManager?
}

open class ToolWindowManager {
  private val toolWindows = ConcurrentHashMap<String, ToolWindow>()

  val toolWindowIds: Array<String> get() = toolWindows.keys.toTypedArray()

  fun getToolWindow(id: String?): ToolWindow? = id?.let { toolWindows[it] }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ToolWindowManager = project.service()
  }
}
