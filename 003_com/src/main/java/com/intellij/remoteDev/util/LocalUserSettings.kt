package com.intellij.remoteDev.util

/** The settings of this machine's user in remote sessions: the name others see. */
object LocalUserSettings {
  @Volatile
  var userName: String = System.getProperty("user.name") ?: ""
    private set

  fun setUserName(name: String) {
    userName = name
  }
}
