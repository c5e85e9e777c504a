// Stand-in for the host platform: updates an action for an event, and performs it when its presentation is enabled.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

object ActionUtil {
  @JvmStatic
  fun updateAction(action: AnAction, event: AnActionEvent) = action.update(event)

  @JvmStatic
  fun performAction(action: AnAction, event: AnActionEvent) {
    ActionManagerEx.getInstanceEx().performWithActionCallbacks(action, event) { action.actionPerformed(event) }
  }
}
