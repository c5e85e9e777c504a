// Stand-in for the host platform: the new-UI setting's value; a remote development session may override it for itself.
package com.intellij.ui

object NewUiValue {
  @JvmStatic
  fun overrideNewUiForOneRemDevSession(newUi: Boolean) {
    ExperimentalUI.newUI = newUi
  }
}
