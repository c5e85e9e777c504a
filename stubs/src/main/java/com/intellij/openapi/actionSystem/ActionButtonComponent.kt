// Stand-in for the host platform: a component shown for an action button, and its pop states.
package com.intellij.openapi.actionSystem

interface ActionButtonComponent {
  fun getPopState(): Int

  companion object {
    const val NORMAL: Int = 0
    const val POPPED: Int = 1
    const val PUSHED: Int = -1
    const val SELECTED: Int = 2
  }
}

/** Whether performing an action went ahead. */
class AnActionResult private constructor(val isPerformed: Boolean) {
  companion object {
    @JvmField val PERFORMED: AnActionResult = AnActionResult(true)
    @JvmField val IGNORED: AnActionResult = AnActionResult(false)
  }
}
