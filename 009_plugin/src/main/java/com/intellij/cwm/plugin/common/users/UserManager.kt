package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** The users of a project's session as this side sees them: who follows, and whether the session is on. */
abstract class UserManager(protected val project: Project) {
  protected val followersList = ViewableList<RdUserModel>()
  protected val sessionEnabledProperty = Property(false)

  /** The users following this side. */
  val followers: IViewableList<RdUserModel> get() = followersList

  val sessionEnabled: Property<Boolean> get() = sessionEnabledProperty

  companion object {
    fun getInstance(project: Project): UserManager = project.service()
  }
}
