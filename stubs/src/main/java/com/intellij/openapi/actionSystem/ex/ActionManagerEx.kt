// Stand-in for the host platform: the action manager, performing an action with its before/after callbacks.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.AnActionResult

open class ActionManagerEx : ActionManager() {
  /** Runs [performRunnable] for [action] unless the event's presentation is disabled. */
  fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable): AnActionResult {
    if (!event.presentation.isEnabled) return AnActionResult.IGNORED
    performRunnable.run()
    return AnActionResult.PERFORMED
  }

  companion object {
    private val instance = ActionManagerEx()

    @JvmStatic
    fun getInstanceEx(): ActionManagerEx = instance
  }
}
