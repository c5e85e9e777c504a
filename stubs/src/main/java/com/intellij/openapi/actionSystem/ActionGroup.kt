// Stand-in for the host platform: a group of actions (a menu), and one whose actions can be replaced; a group itself is not performed.
package com.intellij.openapi.actionSystem

open class ActionGroup(vararg actions: AnAction) : AnAction() {
  val children: MutableList<AnAction> = actions.toMutableList()

  override fun actionPerformed(e: AnActionEvent) {}
}

/** A group whose actions can be replaced. */
open class DefaultActionGroup(vararg actions: AnAction) : ActionGroup(*actions) {
  fun removeAll() = children.clear()

  fun addAll(vararg actions: AnAction) {
    children.addAll(actions)
  }
}
