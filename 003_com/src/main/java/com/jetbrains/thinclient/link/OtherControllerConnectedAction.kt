package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.ui.ControllerConnectionNotifications

/**
 * Presents a dialog saying that another controller has connected.
 * The dialog's action terminates the link loop. The dialog and message
 * are provided by [ControllerConnectionNotifications].
 */
class OtherControllerConnectedAction(
    private val loop: LinkConnectionLoop
) {

  fun execute() {
    ControllerConnectionNotifications.showOtherControllerConnectedDialog {
      loop.terminate()
    }
  }
}
