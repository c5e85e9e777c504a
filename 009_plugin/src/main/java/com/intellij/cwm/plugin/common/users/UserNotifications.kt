package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserModel

/** What a user is told and asked about following. */
object UserNotifications {
  /** Asks whether to follow [user], who asked for it; a [force]d request is followed without asking. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    if (force || Messages.showYesNoDialog(project, CodeWithMeCommonBundle.message("follow.request.message", user.name),
                                          CodeWithMeCommonBundle.message("follow.request.title")) == Messages.YES) {
      onAccept()
    }
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) =
    Messages.showInfoMessage(project, CodeWithMeCommonBundle.message("follow.retarget.message", fromUser.name, toUser.name),
                             CodeWithMeCommonBundle.message("follow.retarget.title"))
}
