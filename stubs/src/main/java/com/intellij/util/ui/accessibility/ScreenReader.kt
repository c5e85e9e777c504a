// Stand-in for the host platform: whether a screen reader is in use (the accessibility setting).
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic
  var active: Boolean = false

  @JvmStatic
  fun isActive(): Boolean = active
}
