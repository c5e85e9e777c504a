// Stand-in for the host platform: the keys under which data of an action's context is asked for.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project

class DataKey<T> private constructor(val name: String) {
  override fun toString(): String = name

  companion object {
    @JvmStatic
    fun <T> create(name: String): DataKey<T> = DataKey(name)
  }
}

object CommonDataKeys {
  @JvmField val PROJECT: DataKey<Project> = DataKey.create("project")
}
