// Stand-in for the host platform: a tree model whose nodes may load in the background, and the tree's listeners.
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import com.intellij.util.ui.tree.TreeUtil
import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise

class AsyncTreeModel(private val model: TreeModel, foreground: Boolean, parent: Disposable) : TreeModel by model {
  /** The first path at which [visitor] interrupts the walk, or null when it never does. */
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath> = TreeUtil.promiseVisit(this, visitor)
}

/** Keeps a selection when the selected node is replaced by an equal one. */
class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {}
}
