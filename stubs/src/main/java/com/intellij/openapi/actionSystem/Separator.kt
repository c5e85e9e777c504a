// Stand-in for the host platform: the separator between groups of actions in a menu.
package com.intellij.openapi.actionSystem

class Separator : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}
