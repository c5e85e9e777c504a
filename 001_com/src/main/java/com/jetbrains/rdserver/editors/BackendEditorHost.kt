package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.editorHostModel
import com.jetbrains.rdserver.core.protocol
import java.util.concurrent.ConcurrentHashMap

/** Keeps an editor in step with the client's copy of it. */
class BackendEditorSynchronizer(val editor: Editor) {
  /** Sends where the caret stands; the editors here have no caret, so there is nothing to send. */
  fun sendInitialCaretState() {
  }
}

/** The editors a client's session has open on the host, by the ids the client knows them by. */
class BackendEditorHost(private val session: ClientAppSession) {
  private val editors = ConcurrentHashMap<TextControlId, BackendEditorSynchronizer>()

  init {
    session.protocol.editorHostModel.getEditorStates.set { ids -> getEditorStates(session, ids) }
  }

  /** Binds [editor], opened by the client, to [id]. */
  fun bindEditor(id: TextControlId, editor: Editor) {
    editors[id] = BackendEditorSynchronizer(editor)
  }

  fun tryGetSynchronizer(id: TextControlId): BackendEditorSynchronizer? = editors[id]

  fun tryGetOwnRemoteEditor(id: TextControlId): Editor? = editors[id]?.editor

  companion object {
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.service()

    /** The id [session]'s client knows [editor] by, if the client has it open. */
    fun textControlIdForSession(editor: Editor, session: ClientAppSession): TextControlId? =
      getInstance(session).editors.entries.firstOrNull { it.value.editor === editor }?.key
  }
}

/** The id of this editor in the client session that has it open. */
fun Editor.getTextControlId(): TextControlId? =
  ClientSessionsManager.getAppSessions(ClientKind.REMOTE).firstNotNullOfOrNull { BackendEditorHost.textControlIdForSession(this, it) }
