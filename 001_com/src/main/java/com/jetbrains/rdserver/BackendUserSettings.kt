package com.jetbrains.rdserver

/** The host user's settings for the session. */
object BackendUserSettings {
  /** The name the host user is shown with: the system's user name. */
  val hostUserName: String get() = System.getProperty("user.name")
}
