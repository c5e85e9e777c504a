// Stand-in for the host platform: gives the data context of a component (the project it shows, if it has one).
package com.intellij.ide

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import java.awt.Component
import javax.swing.JComponent

open class DataManager {
  fun getDataContext(component: Component?): DataContext {
    var c = component
    while (c != null) {
      val project = (c as? JComponent)?.getClientProperty(CommonDataKeys.PROJECT) as? Project
      if (project != null) return DataContext(mapOf(CommonDataKeys.PROJECT to project))
      c = c.parent
    }
    return DataContext()
  }

  companion object {
    private val instance = DataManager()

    @JvmStatic
    fun getInstance(): DataManager = instance
  }
}
