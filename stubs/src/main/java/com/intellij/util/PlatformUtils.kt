// Stand-in for the host platform: which IDE is running, from the platform prefix the IDE is started with.
package com.intellij.util

object PlatformUtils {
  @JvmStatic
  fun isJetBrainsClient(): Boolean = System.getProperty("idea.platform.prefix") == "JetBrainsClient"

  /** The stand-in host is the generic platform, never one of the language-specific IDEs asked about here. */
  @JvmStatic
  fun isCLion(): Boolean = false

  @JvmStatic
  fun isAppCode(): Boolean = false
}
