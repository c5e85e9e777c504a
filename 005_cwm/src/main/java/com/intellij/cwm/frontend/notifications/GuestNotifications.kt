/*
 * Shows modal error dialogs to a guest. Each dialog is chosen by a bundle key prefix, and show
 * builds its title as "<key>.title" and its default text as "<key>.message". A message from the
 * caller replaces the default text, but the title always comes from the bundle. The
 * following-stopped notice is an info message instead and takes no callback.
 */
package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** The dialogs a guest is shown when the session ends for it; [onClose] runs once the dialog is closed. */
object GuestNotifications {
  fun showGuestLimitReachedDialog(onClose: (() -> Unit)?) = show("guest.limit.reached", null, onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)?) = show("no.retries.left", null, onClose)

  /**
   * Fills the same "session.not.found.message" template that show would fall back to, with the
   * classifier as its argument.
   */
  fun showSessionNotFoundDialog(classifier: String, onClose: (() -> Unit)?) =
    show("session.not.found", CodeWithMeCommonBundle.message("session.not.found.message", classifier), onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)?) = show("free.session.ended", null, onClose)

  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)?) = show("connection.declined", message, onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)?) = show("kicked.by.host", null, onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)?) = show("session.ended.by.host", message, onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)?) = show("host.exiting", message, onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)?) = show("error", message, onClose)

  /** The user followed stopped being followed by this guest. */
  fun showFollowingStoppedNotification(project: Project) =
    Messages.showInfoMessage(project, CodeWithMeCommonBundle.message("following.stopped.message"), CodeWithMeCommonBundle.message("following.stopped.title"))

  /**
   * onClose is invoked only after showErrorDialog returns, and it is skipped when it is null.
   */
  private fun show(key: String, message: String?, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(message ?: CodeWithMeCommonBundle.message("$key.message"), CodeWithMeCommonBundle.message("$key.title"))
    onClose?.invoke()
  }
}
