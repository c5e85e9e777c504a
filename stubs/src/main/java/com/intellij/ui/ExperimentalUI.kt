// Stand-in for the host platform: whether the new UI is on.
package com.intellij.ui

object ExperimentalUI {
  @JvmStatic
  var newUI: Boolean = true

  @JvmStatic
  fun isNewUI(): Boolean = newUI
}
