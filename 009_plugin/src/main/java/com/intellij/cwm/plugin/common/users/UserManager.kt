package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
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

  /** Lives as long as the service. */
  protected val serviceLifetime: Lifetime = LifetimeDefinition()

  private val connectableUsersList = ViewableList<ConnectableUser>()

  /** The registered users, each with whether it is connected now. */
  val connectableUsers: IViewableList<ConnectableUser> get() = connectableUsersList

  protected val leadProperty = Property<RdUserModel?>(null)

  /** The user this side follows, if any. */
  val lead: IPropertyView<RdUserModel?> get() = leadProperty

  private val meProperty = Property<RdUserModel?>(null)

  /** The user this side's code runs as, once registered. */
  val me: IPropertyView<RdUserModel?> get() = meProperty

  /** The lead as it was before the last start or stop of following. */
  var recentLead: Property<RdUserModel?> = Property(null)
    protected set

  /** Whether the collaboration actions may be offered on this side. */
  abstract val cwmActionsAllowed: Boolean

  /** Adds [user] to the connectable users while [lifetime] lives. */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    connectableUsersList.addUnique(lifetime, ConnectableUser(user, Property(false)))
    if (user.userId.clientIdValue == ClientId.current.value) {
      meProperty.value = user
      lifetime.onTermination { if (meProperty.value == user) meProperty.value = null }
    }
  }

  abstract fun jumpTo(user: RdUserModel)

  abstract fun startFollowing(user: RdUserModel)

  abstract fun stopFollowing()

  abstract fun requestFollowing(user: RdUserModel, force: Boolean)

  abstract fun requestStopFollowing(user: RdUserModel)

  abstract fun getUserById(id: RdUserId): RdUserModel?

  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  /** The actions offered on [user]: follow or stop following, and jump to the user, when collaboration actions are allowed. */
  open fun createUserActions(user: RdUserModel): List<AnAction> {
    if (!cwmActionsAllowed || user == me.value) return emptyList()
    val follow = object : AnAction() {
      override fun actionPerformed(e: com.intellij.openapi.actionSystem.AnActionEvent) =
        if (lead.value == user) stopFollowing() else startFollowing(user)
    }
    val jump = object : AnAction() {
      override fun actionPerformed(e: com.intellij.openapi.actionSystem.AnActionEvent) = jumpTo(user)
    }
    return listOf(follow, jump)
  }

  companion object {
    fun getInstance(project: Project): UserManager = project.service()
  }
}
