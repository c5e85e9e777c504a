// Stand-in for the host platform: shows a component's context menu of an action group.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnActionEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu

object PopupHandler {
  @JvmStatic
  fun installPopupMenu(component: JComponent, group: ActionGroup, place: String): MouseAdapter {
    val handler = object : MouseAdapter() {
      override fun mousePressed(e: MouseEvent) = show(e)
      override fun mouseReleased(e: MouseEvent) = show(e)

      private fun show(e: MouseEvent) {
        if (!e.isPopupTrigger) return
        val menu = JPopupMenu(place)
        for (action in group.children) {
          // Items are labelled by toString() and run with AnActionEvent(null), not with the
          // platform's presentation text and data context.
          menu.add(JMenuItem(action.toString()).apply { addActionListener { action.actionPerformed(AnActionEvent(null)) } })
        }
        menu.show(component, e.x, e.y)
      }
    }
    component.addMouseListener(handler)
    return handler
  }
}
