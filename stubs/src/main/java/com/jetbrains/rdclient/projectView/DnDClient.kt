// Stand-in for the host platform: the client's drag source and drop target of a tree view. A target finds the node under
// the drop point and runs its action when the source is applicable there.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.dnd.DnDTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientSource(private val pane: AbstractProjectViewPane) : DnDSource {
  /** The name shown while [bean] is dragged. */
  open fun getName(bean: DnDDragStartBean): String? = null
}

abstract class DnDClientTarget<S : Any, T : Any>(private val pane: AbstractProjectViewPane) : DnDTarget {
  abstract fun getSource(obj: Any): S?

  abstract fun getTarget(path: TreePath): T?

  abstract fun isApplicableFor(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean

  abstract fun getTargetOrderType(target: T): RdDndTargetType

  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun drop(event: DnDEvent): Boolean {
    val source = event.attachedObject?.let(::getSource) ?: return false
    val point = event.point ?: return false
    val path = pane.tree?.getClosestPathForLocation(point.x, point.y) ?: return false
    val target = getTarget(path) ?: return false
    val actionType = if (getTargetOrderType(target) == RdDndTargetType.CopyOnly) RdDndActionType.Copy else RdDndActionType.Move
    if (getTargetOrderType(target) == RdDndTargetType.NoDrop || !isApplicableFor(source, target, RdDndOrderType.None, actionType)) return false
    execute(source, target, RdDndOrderType.None, actionType)
    return true
  }
}
