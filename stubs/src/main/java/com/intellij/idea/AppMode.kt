// Stand-in for the host platform: how the IDE was started; a remote development host when started with -Dide.remote.dev.host=true.
package com.intellij.idea

object AppMode {
  @JvmStatic
  fun isRemoteDevHost(): Boolean = System.getProperty("ide.remote.dev.host").toBoolean()
}
