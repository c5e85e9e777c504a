// Stand-in for the host platform: a file of the virtual file system, here a path on disk.
package com.intellij.openapi.vfs

import java.nio.file.Files
import java.nio.file.Path

data class VirtualFile(val path: Path) {
  val isDirectory: Boolean get() = Files.isDirectory(path)

  val parent: VirtualFile? get() = path.parent?.let(::VirtualFile)
}
