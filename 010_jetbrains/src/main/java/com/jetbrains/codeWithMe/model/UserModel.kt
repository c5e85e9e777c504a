package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** The session's users as both sides share them: who is there, who follows whom, and the requests between them. */
class UserModel {
  val users = ViewableMap<RdUserId, RdUserModel>()
  val userProperties = ViewableMap<RdUserId, RdUserProperties>()

  /** The users following this side. */
  val followers = ViewableList<RdUserId>()

  /** The user this side follows. */
  val follow = Property<RdUserId?>(null)
  val followingRequest = Signal<RdUserFollowingRequest>()
  val stopFollowingRequest = Signal<RdUserId>()
  val followingRetarget = Signal<RdUserFollowingRetarget>()
  val jumpTo = Signal<RdUserId>()
}

/** Asks a user to follow another one; a [force]d request is not asked. */
data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)

/** Following moved from one user to another. */
data class RdUserFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)

/** A remote-control session of an unattended host; [kick] ends a user's part in it. */
class RdRemoteControlSession {
  val kick = Signal<RdUserId>()
}

/** An unattended host's session model, with its remote-control session while there is one. */
class RdUnattendedHostSession {
  val session = Property<RdRemoteControlSession?>(null)
}
