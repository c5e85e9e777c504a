// Stand-in for the host platform: what the undo manager tells of the commands and undoable actions it records.
package com.intellij.openapi.command.impl

import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project

interface UndoSpy {
  fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy)
  fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean)
  fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType)
  fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean)
  fun commandMergerFlushed(project: Project?)
}

enum class UndoableActionType { START_MARK, FINISH_MARK, UNDOABLE_ACTION, NON_UNDOABLE_ACTION }
