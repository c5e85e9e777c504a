// Stand-in for the host platform: tree helpers — walking a model with a visitor, making a path visible, selecting it.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import javax.swing.JTree
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise

object TreeUtil {
  @JvmStatic
  fun installActions(tree: JTree) {}

  /** Walks [model] depth first; the promise holds the path where [visitor] interrupted, or null. */
  @JvmStatic
  fun promiseVisit(model: TreeModel, visitor: TreeVisitor): Promise<TreePath> {
    val promise = AsyncPromise<TreePath>()
    promise.setResult(model.root?.let { visit(model, TreePath(it), visitor) })
    return promise
  }

  private fun visit(model: TreeModel, path: TreePath, visitor: TreeVisitor): TreePath? {
    when (visitor.visit(path)) {
      TreeVisitor.Action.INTERRUPT -> return path
      TreeVisitor.Action.SKIP_CHILDREN, TreeVisitor.Action.SKIP_SIBLINGS -> return null
      else -> {}
    }
    for (i in 0 until model.getChildCount(path.lastPathComponent)) {
      visit(model, path.pathByAddingChild(model.getChild(path.lastPathComponent, i)), visitor)?.let { return it }
    }
    return null
  }

  /** Finds the path [visitor] interrupts at and expands its parents; fails when there is none. */
  @JvmStatic
  fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val promise = AsyncPromise<TreePath>()
    promiseVisit(tree.model, visitor).onSuccess { path ->
      if (path == null) promise.setError(NoSuchElementException("no node to make visible"))
      else {
        path.parentPath?.let(tree::expandPath)
        promise.setResult(path)
      }
    }
    return promise
  }

  @JvmStatic
  fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
