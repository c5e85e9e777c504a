/*
 * Copy-paste delegator whose selected elements come from a fixed list of project-view nodes,
 * resolved through BackendProjectViewDataProvider.psiItems, instead of from its component's
 * selection.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFileSystemItem
import javax.swing.JComponent

internal class DataSnapshotDelegator(
  private val nodes: List<ProjectViewNode<*>>?,
  private val provider: BackendProjectViewDataProvider,
  project: Project,
  panel: JComponent
) : CopyPasteDelegator(project, panel) {
  /**
   * A null result from psiItems becomes an empty array.
   */
  override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> {
    return provider.psiItems(nodes)?.toTypedArray() ?: emptyArray()
  }
}
