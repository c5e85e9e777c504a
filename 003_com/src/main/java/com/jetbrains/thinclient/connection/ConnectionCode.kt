package com.jetbrains.thinclient.connection

/**
 * How a connection of the client ended; [exitCode] is the code the client process exits with.
 */
enum class ConnectionCode {
  OK,
  LAUNCHED_IN_OTHER_PROCESS,
  USER_CANCELED,
  OTHER_CONTROLLER_LAUNCHED,
  HOST_EXIT,
  CONNECTION_DECLINED,
  UNEXPECTED_ERROR,
  CONNECTION_PROBLEM,
  NO_OPERATION,
  EXPLICIT_EXIT,
  SHUTDOWN,
  GUEST_LIMIT_REACHED,
  RENDEZVOUS_FAILURE,
  NO_RETRIES_LEFT,
  SESSION_NOT_FOUND,
  FREE_SESSION_ENDED,
  CWM_CONNECTION_DECLINED,
  KICKED_BY_HOST,
  SESSION_ENDED_BY_HOST,
  CWM_HOST_EXITING,
  CWM_FAILURE,
  CWM_VERSION_MISMATCH;

  val exitCode: Int get() = ordinal
}
