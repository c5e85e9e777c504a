// Stand-in for the host platform: the IDE's folders; the log folder is the `idea.log.path` property or ./log.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  @JvmStatic
  fun getLogDir(): Path = Path.of(System.getProperty("idea.log.path") ?: "log").toAbsolutePath()
}
