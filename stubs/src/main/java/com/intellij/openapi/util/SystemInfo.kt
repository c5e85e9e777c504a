// Stand-in for the host platform: which operating system the IDE runs on.
package com.intellij.openapi.util

object SystemInfo {
  private val osName: String = System.getProperty("os.name")

  @JvmField
  val isLinux: Boolean = osName.startsWith("Linux")
}

/** Which operating system the IDE runs on, known before the platform starts. */
object SystemInfoRt {
  private val osName: String = System.getProperty("os.name")

  @JvmField
  val isWindows: Boolean = osName.startsWith("Windows")

  @JvmField
  val isUnix: Boolean = !isWindows
}
