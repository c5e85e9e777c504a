// Stand-in for the host platform: usage statistics of toolbar clicks; the stand-in keeps the count per place.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.InputEvent
import java.util.concurrent.ConcurrentHashMap

object ToolbarClicksCollector {
  private val clicks = ConcurrentHashMap<String, Int>()

  @JvmStatic
  fun record(action: AnAction, place: String, inputEvent: InputEvent, dataContext: DataContext) {
    clicks.merge(place, 1, Int::plus)
  }
}
