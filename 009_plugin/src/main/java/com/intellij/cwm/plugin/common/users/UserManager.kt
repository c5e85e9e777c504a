package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** The users of a project's session as this side sees them: who they are, who follows whom, and whether the session is on. */
abstract class UserManager(protected val project: Project) : LifetimedService() {
  private val myConnectableUsers = ViewableMap<RdUserId, ConnectableUser>()
  protected val followersList = ViewableList<RdUserModel>()
  protected val sessionEnabledProperty = Property(false)
  protected val leadProperty = Property<RdUserModel?>(null)

  /** The users of the session and whether each is connected. */
  val connectableUsers: IViewableMap<RdUserId, ConnectableUser> get() = myConnectableUsers

  /** The users following this side. */
  val followers: IViewableList<RdUserModel> get() = followersList

  val sessionEnabled: Property<Boolean> get() = sessionEnabledProperty

  /** This side's own user, once known. */
  val me = Property<RdUserModel?>(null)

  /** The user this side follows, if any. */
  val lead: Property<RdUserModel?> get() = leadProperty

  /** The user followed before the last change of [lead]. */
  protected var recentLead: Property<RdUserModel?> = Property(null)

  /** Whether this side may use the collaboration's actions. */
  open val cwmActionsAllowed: Boolean get() = true

  /** Adds [user] to the session while [lifetime] lives. */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    myConnectableUsers[user.userId] = ConnectableUser(user, Property(false))
    lifetime.onTermination { myConnectableUsers.remove(user.userId) }
  }

  abstract fun jumpTo(user: RdUserModel)

  abstract fun startFollowing(user: RdUserModel)

  abstract fun stopFollowing()

  abstract fun requestFollowing(user: RdUserModel, force: Boolean)

  abstract fun requestStopFollowing(user: RdUserModel)

  abstract fun getUserById(id: RdUserId): RdUserModel?

  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  /** The actions offered on [user]: follow (or stop following) the user and jump to the user. */
  open fun createUserActions(user: RdUserModel): List<AnAction> = listOf(
    object : AnAction() {
      override fun actionPerformed(e: AnActionEvent) = if (lead.value == user) stopFollowing() else startFollowing(user)
    },
    object : AnAction() {
      override fun actionPerformed(e: AnActionEvent) = jumpTo(user)
    })

  companion object {
    fun getInstance(project: Project): UserManager = project.service()
  }
}

/** Whether the user is the host's own. */
val RdUserModel.isHost: Boolean get() = userId.clientIdValue == com.intellij.codeWithMe.ClientId.localId.value
