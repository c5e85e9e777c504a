package com.intellij.platform.split.connection.t

/** What the host answers to a wire that asks to join a session. */
enum class c {
  DECLINED,
  USER_DECLINED,
  GUEST_LIMIT_REACHED,
  ACCEPTED,
  PASSWORD_REQUIRED,
}
