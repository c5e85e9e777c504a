package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** Asks [userId] to follow the asking user; [force] leaves the user no choice. */
data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)

/** Following [fromUser] was passed on to [toUser]. */
data class RdUserFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)

/** The session's users as host and client share them. */
class UserModel {
  val users = ViewableMap<RdUserId, RdUserModel>()
  val userProperties = ViewableMap<RdUserId, RdUserProperties>()

  /** The users following this client. */
  val followers = ViewableList<RdUserId>()

  /** The user this client follows, if any. */
  val follow = Property<RdUserId?>(null)
  val followingRequest = Signal<RdUserFollowingRequest>()
  val stopFollowingRequest = Signal<RdUserId>()
  val followingRetarget = Signal<RdUserFollowingRetarget>()
  val jumpTo = Signal<RdUserId>()
}

/** A session of controlling the unattended host remotely; [kick] ends a user's part in it. */
class RdRemoteControlSession {
  val kick = Signal<RdUserId>()
}

/** The unattended host's session as the client sees it, with its remote control session while one runs. */
class RdUnattendedHostSession {
  val session = Property<RdRemoteControlSession?>(null)
}
