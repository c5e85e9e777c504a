// Stand-in for the host platform: the split-mode message bundle; it has no resource file here, so a message is its key.
package com.jetbrains.rd.platform.codeWithMe

object PlatformSplitBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = key
}
