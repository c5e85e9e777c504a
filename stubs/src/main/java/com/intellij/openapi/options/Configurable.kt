// Stand-in for the host platform: a page of the settings dialog, and the optional parts a page may have.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project
import java.awt.Component
import javax.swing.JComponent

interface UnnamedConfigurable {
  fun createComponent(): JComponent?
  fun isModified(): Boolean
  fun apply()
  fun reset() {}
  fun disposeUIResources() {}
}

interface Configurable : UnnamedConfigurable {
  fun getDisplayName(): String

  /** A page with a component over its top, driven through a [TopComponentController]. */
  interface TopComponentProvider {
    fun isAvailable(): Boolean = true
    fun getCenterComponent(controller: TopComponentController): Component
  }

  interface TopComponentController {
    fun setLeftComponent(component: Component?)
    fun showProgress(start: Boolean)
    fun showProject(hasProject: Boolean)
  }

  /** A page that belongs to a project or to the application, as it says. */
  interface VariableProjectAppLevel {
    fun isProjectLevel(): Boolean
  }

  interface NoScroll

  interface NoMargin

  /** A page that says whether it stands for a configurable of another class. */
  interface ClassCastChecker {
    fun <T> tryToCast(type: Class<T>): Boolean
  }
}

interface SearchableConfigurable : Configurable {
  fun getId(): String
}
