// Stand-in for the host platform: a project's modules, loaded and unloaded, and the module an element lies in.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Module(val name: String, val moduleFilePath: String, val contentRoot: VirtualFile)

class UnloadedModuleDescription(val name: String, val contentRoot: VirtualFile)

class ModuleManager {
  val modules: MutableList<Module> = CopyOnWriteArrayList()
  val unloadedModuleDescriptions: MutableList<UnloadedModuleDescription> = CopyOnWriteArrayList()

  fun getUnloadedModuleDescription(name: String): UnloadedModuleDescription? = unloadedModuleDescriptions.firstOrNull { it.name == name }

  companion object {
    private val managers = ConcurrentHashMap<Project, ModuleManager>()

    @JvmStatic
    fun getInstance(project: Project): ModuleManager = managers.computeIfAbsent(project) { ModuleManager() }

    internal fun all(): Collection<ModuleManager> = managers.values
  }
}

class ModuleGrouper(private val project: Project) {
  val allModules: List<Module> get() = ModuleManager.getInstance(project).modules

  companion object {
    @JvmStatic
    fun instanceFor(project: Project): ModuleGrouper = ModuleGrouper(project)
  }
}

object ModuleUtilCore {
  /** The module whose content root holds [element]'s file. */
  @JvmStatic
  fun findModuleForPsiElement(element: PsiElement): Module? {
    val file = (element as? PsiFileSystemItem)?.virtualFile ?: element.containingFile?.virtualFile ?: return null
    // This searches the modules of every project seen so far, not the element's own project, and
    // takes the first whose content-root path prefixes the file's path, unlike the platform's file
    // index.
    return ModuleManager.all().flatMap { it.modules }.firstOrNull { file.path.startsWith(it.contentRoot.path) }
  }
}
