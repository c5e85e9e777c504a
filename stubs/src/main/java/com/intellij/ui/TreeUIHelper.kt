// Stand-in for the host platform: tree decorations (speed search); the stand-in relies on Swing's own prefix search.
package com.intellij.ui

import javax.swing.JTree

open class TreeUIHelper {
  fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()

    @JvmStatic
    fun getInstance(): TreeUIHelper = instance
  }
}
