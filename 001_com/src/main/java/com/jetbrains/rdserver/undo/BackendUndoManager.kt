package com.jetbrains.rdserver.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.vfs.bind

/** A project's undo manager on the host, which knows whether an undo was asked for by a client. */
class BackendUndoManager(private val project: Project) : UndoManager() {
  override var isUndoInProgress: Boolean = false
  override var isRedoInProgress: Boolean = false

  /** Whether an undo or redo asked for by a client is being performed. */
  var isFrontendRequestProcessing: Boolean = false

  /** The id [session]'s client knows the document of [docRef] by. */
  fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? =
    docRef.document?.let { FileDocumentManager.getInstance().getFile(it) }?.bind(session)

  companion object {
    private val actionTimestamps = ThreadLocal<Array<ActionTimestamp<*>?>?>()

    /** The timestamps of the client's action that this thread performs, if it performs one. */
    fun getActionTimestamps(): Array<ActionTimestamp<*>?>? = actionTimestamps.get()

    fun setActionTimestamps(timestamps: Array<ActionTimestamp<*>?>?) = actionTimestamps.set(timestamps)
  }
}
