package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

/** Names a user of the session by the value of the user's client id. */
data class RdUserId(val clientIdValue: String)

/** A user of the session: id, name and the colour bucket the user is drawn with. */
data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)

/** What the session knows of a user besides the name: whether the user is connected. */
class RdUserProperties {
  val connected: Property<Boolean> = Property(false)
}
