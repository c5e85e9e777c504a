/*
 * Presents the host model's flat node map as a Swing TreeModel. Children are found by scanning all
 * nodes for a matching parentId and sorting them by id. Each child is wrapped in a node object
 * that is cached per id, so repeated queries return the same object. invalidate drops that cache,
 * and refresh forwards change events to the registered listeners.
 */
package com.jetbrains.thinclient.projectView

import com.jetbrains.codeWithMe.model.ProjectViewNodeModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of a pane's nodes, as the host's model holds them; the node without a parent is the root. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()
  /**
   * The cache holds one wrapper per node id, so JTree keeps getting the same objects until
   * invalidate clears it.
   */
  private val nodes = ConcurrentHashMap<Int, ThinClientProjectViewNode>()

  private fun node(model: ProjectViewNodeModel): ThinClientProjectViewNode = nodes.getOrPut(model.id) { ThinClientProjectViewNode(binding.project, model) }

  private fun children(parent: Any?): List<ThinClientProjectViewNode> {
    // A parent that is not a node, or that has a null id, has no children, so it reads as a leaf.
    val id = (parent as? ThinClientProjectViewNode)?.id ?: return emptyList()
    // Each call scans every node. For example, nodes 7 and 3 under parent 1 come back as [3, 7].
    return binding.model.nodes.values.filter { it.parentId == id }.sortedBy { it.id }.map(::node)
  }

  /**
   * The root is the first parentless node in the map's iteration order, or null if there is none.
   */
  override fun getRoot(): Any? = binding.model.nodes.values.firstOrNull { it.parentId == null }?.let(::node)
  override fun getChild(parent: Any?, index: Int): Any = children(parent)[index]
  override fun getChildCount(parent: Any?): Int = children(parent).size
  override fun isLeaf(node: Any?): Boolean = children(node).isEmpty()
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = children(parent).indexOf(child)
  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}
  override fun addTreeModelListener(l: TreeModelListener) { listeners.add(l) }
  override fun removeTreeModelListener(l: TreeModelListener) { listeners.remove(l) }

  /** Drops the nodes made so far and tells the tree that everything changed. */
  fun invalidate() {
    nodes.clear()
    // With no root, the listeners are not told anything.
    val root = getRoot() ?: return
    listeners.forEach { it.treeStructureChanged(TreeModelEvent(this, TreePath(root))) }
  }

  fun runOrInvokeLater(task: () -> Unit) {
    if (SwingUtilities.isEventDispatchThread()) task() else SwingUtilities.invokeLater(task)
  }

  /** Tells the tree that the nodes at [paths] (their subtrees too, if [structure]) changed. */
  fun refresh(paths: List<TreePath?>, structure: Boolean) {
    for (path in paths.filterNotNull()) {
      val event = TreeModelEvent(this, path)
      listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }
}
