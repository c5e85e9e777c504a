// Stand-in for the host platform: a separator between actions in a menu; performing it does nothing.
package com.intellij.openapi.actionSystem

class Separator : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}
