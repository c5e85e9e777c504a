// Stand-in for the host platform: the dialog that asks the user to restart the IDE after a change that needs it.
package com.intellij.util.ui

import com.intellij.openapi.application.ApplicationManager
import javax.swing.JOptionPane

interface RestartDialog {
  fun showRestartRequired()
}

object RestartDialogImpl {
  @JvmStatic
  fun showRestartRequired() {
    val application = ApplicationManager.getApplication()
    if (application.isHeadlessEnvironment) return
    if (JOptionPane.showConfirmDialog(null, "Restart?", null, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
      application.exit(false, true, true)
    }
  }
}
