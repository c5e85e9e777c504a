/*
 * Accepts drops onto nodes of the thin-client project view tree and forwards them to the backend
 * as tasks scheduled through the pane. getSource turns the dragged object into one of two source
 * kinds: project view items, or a native drop carrying local files. getTarget maps a tree path to
 * its node. isApplicableFor vetoes a drop, and execute builds a DndItemsInsideSelf or
 * DndFileFromClientFsToBackend task from the source ids or file paths plus the target node id.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(
    private val pane: ThinClientProjectViewPane,
) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {
    override fun getSource(obj: Any): ThinClientDndAttachedObject? = extractSupportedSourceOrNull(obj)

    override fun getTarget(path: TreePath): ThinClientProjectViewNode? = path.lastPathComponent as? ThinClientProjectViewNode

    override fun isApplicableFor(source: ThinClientDndAttachedObject, target: ThinClientProjectViewNode, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean {
        // singleOrNull yields null for zero or several ids and for LocalFiles sources. So a drop
        // is also rejected when the target id is null, e.g. three items onto a node without an id
        // give null == null.
        val anyItemIsTheTarget = (source as? ThinClientDndAttachedObject.ProjectViewItems)?.ids?.singleOrNull() == target.id
        // Dropping a single item onto itself is not allowed
        return !anyItemIsTheTarget
    }

    /**
     * Falls back to Default when the node has no descriptor or the descriptor gives no target
     * type.
     */
    override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType = target.descriptor?.dndTargetType ?: RdDndTargetType.Default

    override fun execute(source: ThinClientDndAttachedObject, target: ThinClientProjectViewNode, orderType: RdDndOrderType, actionType: RdDndActionType) {
        // A target without an id ends the drop silently, with no task sent.
        val targetNodeId = target.id ?: return
        when (source) {
            is ThinClientDndAttachedObject.ProjectViewItems -> {
                val task = DndItemsInsideSelf(source.ids, targetNodeId, actionType, orderType)
                task.scheduleRunDndActionOnBackend(pane)
            }
            is ThinClientDndAttachedObject.LocalFiles -> {
                val transferable = source.filesTransferable
                val flavor = DataFlavor.javaFileListFlavor
                @Suppress("UNCHECKED_CAST")
                val files = if (transferable != null && transferable.isDataFlavorSupported(flavor)) {
                    // A transferable that fails to deliver the file list gives null, which makes
                    // the return below end the drop.
                    try {
                        transferable.getTransferData(flavor) as? List<File>
                    } catch (e: UnsupportedFlavorException) {
                        null
                    } catch (e: IOException) {
                        null
                    }
                } else {
                    null
                }
                // Local paths become remote file addresses. An empty or missing list sends
                // nothing.
                val paths = files?.map { it.absolutePath.toRemoteFileAddress() }?.takeIf { it.isNotEmpty() } ?: return
                val task = DndFileFromClientFsToBackend(paths, targetNodeId, actionType, orderType)
                task.scheduleRunDndActionOnBackend(pane)
            }
        }
    }

    private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
        if (obj is ThinClientDndAttachedObject) {
            return obj
        }
        // Native drops are accepted only when they offer the Java file-list flavor. Other native
        // content yields no source.
        if (obj is DnDNativeTarget.EventInfo && isFileFromLocalFileSystem(obj)) {

            return ThinClientDndAttachedObject.LocalFiles(obj.transferable)
        }
        return null
    }

    private fun isFileFromLocalFileSystem(eventInfo: DnDNativeTarget.EventInfo): Boolean {
        val isFileHereFormat = eventInfo.transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
        return isFileHereFormat
    }
}
