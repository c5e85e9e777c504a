package com.jetbrains.codeWithMe.model

import com.intellij.openapi.actionSystem.ActionGroup
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rdserver.clipboard.RemoteFileAddress
import java.util.concurrent.ConcurrentHashMap

/** A node of a project view pane on the host: its id, parent, name, file, and what it accepts in drag and drop. */
data class ProjectViewNodeModel(val id: Int, val parentId: Int?, val name: String, val filePath: String?,
                                val dndTargetType: RdDndTargetType = RdDndTargetType.Default)

/** A pane of the host's project view shown on the client: its nodes, and the client's navigation and drag-and-drop requests. */
class ProjectViewPaneModel(val id: String, val weight: Int, val name: String, val icon: IconModel?, val dndEnabled: Boolean) {
  val nodes: MutableMap<Int, ProjectViewNodeModel> = ConcurrentHashMap()
  val popupActionGroup: ActionGroup = ActionGroup()
  val navigate: Signal<NavigateRequest> = Signal()
  val dndActions: Signal<AbstractRdProjectViewDndAction> = Signal()
}

data class NavigateRequest(val ids: List<Int>, val requestFocus: Boolean, val openInRightSplit: Boolean)

/** A drag and drop in a project view that the host carries out. */
sealed class AbstractRdProjectViewDndAction

/** Nodes dropped on another node of the view. */
data class DndItemsInsideSelf(val ids: List<Int>, val targetId: Int, val actionType: RdDndActionType, val orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction()

/** Files of the client's machine dropped on a node of the view. */
data class DndFileFromClientFsToBackend(val paths: List<RemoteFileAddress>, val targetId: Int, val actionType: RdDndActionType,
                                        val orderType: RdDndOrderType) : AbstractRdProjectViewDndAction()

/** Nodes of the view dropped outside the client's window, onto the client's file system. */
data class DndFileFromBackendToClientFs(val ids: List<Int>, val actionType: RdDndActionType, val orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction()
