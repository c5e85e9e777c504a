package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.notification.Notification
import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel

/** Whether the user is the host (runs as the host's own client id). */
val RdUserModel.isHost: Boolean get() = userId.clientIdValue == ClientId.localId.value

/** Marks the following changes this side makes itself, so that their echo from the model is ignored. */
object UserRequestFollowingCookie {
  private val localChange = ThreadLocal.withInitial { false }

  fun isLocalChange(): Boolean = localChange.get()

  fun using(action: () -> Unit) {
    val old = localChange.get()
    localChange.set(true)
    try {
      action()
    }
    finally {
      localChange.set(old)
    }
  }
}

/** The notifications about following other users. */
object UserNotifications {
  /** Follows [user] at once when [force]d, else offers it in a notification. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, follow: () -> Unit) {
    if (force) {
      follow()
      return
    }
    val notification = Notification(CodeWithMeBackendBundle.message("following.request.title"), user.name, NotificationType.INFORMATION)
    notification.addAction(object : NotificationAction(CodeWithMeBackendBundle.message("following.request.follow")) {
      override fun actionPerformed(notification: Notification) {
        notification.expire()
        follow()
      }
    })
    Notifications.Bus.notify(notification)
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) {
    Notifications.Bus.notify(Notification(CodeWithMeBackendBundle.message("following.retarget.title"),
                                          CodeWithMeBackendBundle.message("following.retarget.message", fromUser.name, toUser.name),
                                          NotificationType.INFORMATION))
  }
}
