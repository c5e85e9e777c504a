// Stand-in for the host platform: module groups of the project view, the module a node stands for, and unloaded modules by content root.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class ModuleGroup(val groupPath: List<String>) {
  companion object {
    @JvmField val ARRAY_DATA_KEY: DataKey<Array<ModuleGroup>> = DataKey.create("moduleGroup.array")
  }
}

fun moduleContext(project: Project, element: Any?): Module? = element as? Module

fun moduleContexts(project: Project, elements: Array<out Any>): List<Module> = elements.filterIsInstance<Module>()

object ProjectRootsUtil {
  /** The name of the unloaded module whose content root is [file]. */
  @JvmStatic
  fun findUnloadedModuleByContentRoot(file: VirtualFile, project: Project): String? =
    ModuleManager.getInstance(project).unloadedModuleDescriptions.firstOrNull { it.contentRoot == file }?.name
}
