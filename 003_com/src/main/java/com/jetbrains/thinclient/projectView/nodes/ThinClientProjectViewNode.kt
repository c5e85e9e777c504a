/*
 * Wraps a host project-view node model for the client tree. Every property reads the descriptor,
 * so a null descriptor gives a null id and file and an empty name.
 */
package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.ProjectViewNodeModel
import java.nio.file.Path

/** A node of the host's project view as the client shows it. */
class ThinClientProjectViewNode(project: Project?, val descriptor: ProjectViewNodeModel?) : AbstractTreeNode<ProjectViewNodeModel?>(project, descriptor) {
  val id: Int? get() = descriptor?.id

  val name: String get() = descriptor?.name ?: ""

  /**
   * The file is made from filePath through Path.of on each read.
   */
  val virtualFile: VirtualFile? get() = descriptor?.filePath?.let { VirtualFile(Path.of(it)) }

  override fun toString(): String = name
}
