// Stand-in for the host platform's protocol model: the undo commands a host sends in its patches.
package com.jetbrains.rd.ide.model

data class RdFileId(val id: Int)

abstract class RdCmdGroupId

class RdTrnspGroupId : RdCmdGroupId()

class RdDelGroupId : RdCmdGroupId()

class RdEdtGroupId : RdCmdGroupId()

data class RdStringGroupId(val value: String) : RdCmdGroupId()

data class RdIntGroupId(val value: Int) : RdCmdGroupId()

data class RdDocGroupId(val fileId: RdFileId) : RdCmdGroupId()

data class RdUndoGroupId(val editorId: TextControlId?, val isUndo: Boolean) : RdCmdGroupId()

abstract class RdPatchCmdDescriptor

data class RdPatchCmdDescriptorStart(val name: String, val groupId: RdCmdGroupId?, val projectId: RdProjectId) : RdPatchCmdDescriptor()

data class RdPatchCmdDescriptorUpdate(val name: String, val groupId: RdCmdGroupId?, val projectId: RdProjectId) : RdPatchCmdDescriptor()

data class RdPatchCmdDescriptorFinish(val projectId: RdProjectId) : RdPatchCmdDescriptor()

data class RdPatchUndoableActionUpdate(val type: String, val affectedDocuments: List<RdFileId>?, val isGlobal: Boolean, val projectId: RdProjectId) : RdPatchCmdDescriptor()

/** A command step in a patch. */
data class RdCmdItem(val descriptor: RdPatchCmdDescriptor) : RdPatchItem
