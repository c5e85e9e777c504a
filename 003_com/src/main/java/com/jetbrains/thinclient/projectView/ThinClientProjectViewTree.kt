package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.ide.SelectInTarget
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.JTree
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise

/** The tree of a project view pane on the client. */
class ThinClientProjectViewTree(val project: Project, model: TreeModel) : JTree(model)

/** Selects a file's node in a pane. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> =
    pane.select(TreeVisitor { path ->
      if ((path.lastPathComponent as? ThinClientProjectViewNode)?.virtualFile == file) TreeVisitor.Action.INTERRUPT else TreeVisitor.Action.CONTINUE
    }, requestFocus)
}

/** Finds the node [id] of a pane's model: goes down only through its ancestors. */
class ThinClientTreeVisitor(private val model: ProjectViewPaneModel, private val id: Int) : TreeVisitor {
  private fun isAncestor(ancestorId: Int): Boolean =
    generateSequence(model.nodes[id]?.parentId) { model.nodes[it]?.parentId }.any { it == ancestorId }

  override fun visit(path: TreePath): TreeVisitor.Action {
    val nodeId = (path.lastPathComponent as? ThinClientProjectViewNode)?.id ?: return TreeVisitor.Action.CONTINUE
    return when {
      nodeId == id -> TreeVisitor.Action.INTERRUPT
      isAncestor(nodeId) -> TreeVisitor.Action.CONTINUE
      else -> TreeVisitor.Action.SKIP_CHILDREN
    }
  }
}

/** Copy, cut, paste and delete of project view nodes; [cutMarker] holds the ids of the nodes cut and not yet pasted. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  val cutMarker: MutableSet<Int> = mutableSetOf()
  var copied: List<Int> = emptyList()
    private set

  override fun performCopy(dataContext: DataContext) {
    copied = dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEMS)?.mapNotNull { (it as? ThinClientProjectViewNode)?.id } ?: emptyList()
    cutMarker.clear()
  }
}
