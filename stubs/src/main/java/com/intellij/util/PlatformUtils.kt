// Stand-in for the host platform: which IDE is running, from the platform prefix the IDE is started with.
package com.intellij.util

object PlatformUtils {
  @JvmStatic
  fun isJetBrainsClient(): Boolean = System.getProperty("idea.platform.prefix") == "JetBrainsClient"
}
