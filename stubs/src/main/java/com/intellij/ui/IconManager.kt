// Stand-in for the host platform: the icon manager, which a headless IDE activates before it loads icons.
package com.intellij.ui

import javax.swing.Icon

object IconManager {
  @Volatile
  var isActivated: Boolean = false
    private set

  @JvmStatic
  fun activate(loader: ((String) -> Icon?)?) {
    isActivated = true
  }
}
