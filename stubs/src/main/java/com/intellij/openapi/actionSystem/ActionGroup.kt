// Stand-in for the host platform: a group of actions (a menu); a group itself is not performed.
package com.intellij.openapi.actionSystem

open class ActionGroup(vararg actions: AnAction) : AnAction() {
  val children: MutableList<AnAction> = actions.toMutableList()

  override fun actionPerformed(e: AnActionEvent) {}
}
