// Stand-in for the host platform: the popup factory (the best place for a popup) and the stack of shown popups.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.ui.awt.RelativePoint
import java.awt.Point
import java.util.concurrent.CopyOnWriteArrayList

open class JBPopupFactory {
  /** Under the context component of [dataContext], at its top left corner. */
  fun guessBestPopupLocation(dataContext: DataContext): RelativePoint {
    val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) ?: error("no context component")
    return RelativePoint(component, Point(0, component.height))
  }

  companion object {
    private val instance = JBPopupFactory()

    @JvmStatic
    fun getInstance(): JBPopupFactory = instance
  }
}

class StackingPopupDispatcher {
  private val popups = CopyOnWriteArrayList<JBPopup>()

  fun onPopupShown(popup: JBPopup) {
    popups.add(popup)
  }

  fun onPopupHidden(popup: JBPopup) {
    popups.remove(popup)
  }

  companion object {
    private val instance = StackingPopupDispatcher()

    @JvmStatic
    fun getInstance(): StackingPopupDispatcher = instance
  }
}
