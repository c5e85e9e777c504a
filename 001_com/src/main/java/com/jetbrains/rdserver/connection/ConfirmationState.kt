package com.jetbrains.rdserver.connection

/** The host's answer to a client that asks to join a session. */
enum class ConfirmationState {
  DECLINED,
  GUEST,
  ACCEPTED,
  PASSWORD,
}
