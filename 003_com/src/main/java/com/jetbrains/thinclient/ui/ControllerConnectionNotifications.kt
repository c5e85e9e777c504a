/*
 * Shows a connection-ending error as a modal error dialog, or as a log warning when headless.
 * onClose is called afterwards in both cases.
 */
package com.jetbrains.thinclient.ui

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.ConnectionCode
import javax.swing.JOptionPane

/**
 * Dialogs that tell the controller why its connection ended; [onClose] runs when the dialog is closed.
 */
object ControllerConnectionNotifications {
  private val logger = Logger.getInstance(ControllerConnectionNotifications::class.java)

  fun showRemoteDevErrorDialog(title: String = ConnectionCode.UNEXPECTED_ERROR.name, message: String, onClose: () -> Unit) {
    if (ApplicationManager.getApplication().isHeadlessEnvironment) {
      logger.warn("$title: $message")
    }
    else {
      // A null parent centres the dialog. The call blocks until the user closes it, so onClose
      // runs only after that.
      JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE)
    }
    onClose()
  }

  fun showOtherControllerConnectedDialog(onClose: () -> Unit) {
    // The code's name serves as both title and message.
    showRemoteDevErrorDialog(ConnectionCode.OTHER_CONTROLLER_LAUNCHED.name, ConnectionCode.OTHER_CONTROLLER_LAUNCHED.name, onClose)
  }
}
