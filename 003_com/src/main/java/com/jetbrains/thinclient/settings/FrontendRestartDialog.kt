package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.ui.RestartDialog
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper

private val logger = Logger.getInstance(FrontendRestartDialog::class.java)

/**
 * On a guest the default restart dialog is shown; otherwise the backend of the
 * frontend session is asked to restart.
 */
class FrontendRestartDialog : RestartDialog {

  override fun showRestartRequired() {
    if (FrontendProcessInfo.isGuest()) {
      RestartDialogImpl.showRestartRequired()
      return
    }

    // Without a frontend session there is no backend to ask, so fall back to the default dialog
    val session = getFrontendAppSessionOrNull() ?: run {
      logger.error("")
      RestartDialogImpl.showRestartRequired()
      return
    }
    ThinClientPluginSyncProtocolHelper.requestBackendRestart(session.getProtocol(), true)
  }

}
