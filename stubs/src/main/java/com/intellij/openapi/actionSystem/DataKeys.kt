// Stand-in for the host platform: the keys under which data of an action's context is asked for.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project

class DataKey<T> private constructor(val name: String) {
  override fun toString(): String = name

  fun getData(dataContext: DataContext): T? = dataContext.getData(this)

  companion object {
    @JvmStatic
    fun <T> create(name: String): DataKey<T> = DataKey(name)
  }
}

object CommonDataKeys {
  @JvmField val PROJECT: DataKey<Project> = DataKey.create("project")
  @JvmField val VIRTUAL_FILE: DataKey<com.intellij.openapi.vfs.VirtualFile> = DataKey.create("virtualFile")
  @JvmField val VIRTUAL_FILE_ARRAY: DataKey<Array<com.intellij.openapi.vfs.VirtualFile>> = DataKey.create("virtualFileArray")
  @JvmField val NAVIGATABLE_ARRAY: DataKey<Array<com.intellij.pom.Navigatable>> = DataKey.create("Navigatable_array")
}
