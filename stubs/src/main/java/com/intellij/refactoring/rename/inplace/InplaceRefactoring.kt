// Stand-in for the host platform: in-place refactoring, of which only the headless balloon switch is kept.
package com.intellij.refactoring.rename.inplace

object InplaceRefactoring {
  @JvmStatic
  var showBalloonInHeadlessMode: Boolean = false
    private set

  @JvmStatic
  fun setShowBalloonInHeadlessMode(show: Boolean) {
    showBalloonInHeadlessMode = show
  }
}
