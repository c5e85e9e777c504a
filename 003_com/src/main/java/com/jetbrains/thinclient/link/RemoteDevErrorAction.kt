package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.exceptions.ThinClientException
import com.jetbrains.thinclient.ui.ControllerConnectionNotifications

/**
 * Displays a dialog describing a Remote Dev error.
 * The dialog's action terminates the link loop.
 */
class RemoteDevErrorAction(
    private val error: Throwable,
    private val loop: LinkConnectionLoop
) {
  fun execute() {
    // The first parameter keeps its default value
    ControllerConnectionNotifications.showRemoteDevErrorDialog(
        message = (error as ThinClientException).errorDetails()
    ) {
      loop.terminate()
    }
  }
}
