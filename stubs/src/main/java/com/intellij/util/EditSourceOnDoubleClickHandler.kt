// Stand-in for the host platform: opens the source of a tree's node on double click.
package com.intellij.util

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JTree

object EditSourceOnDoubleClickHandler {
  abstract class TreeMouseListener(private val tree: JTree) : MouseAdapter() {
    fun installOn(component: JTree) = component.addMouseListener(this)

    override fun mouseClicked(e: MouseEvent) {
      if (e.clickCount == 2) tree.getPathForLocation(e.x, e.y)?.let { tree.selectionPath = it }
    }
  }
}
