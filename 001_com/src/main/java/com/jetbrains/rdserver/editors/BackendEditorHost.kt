package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

/** The editors a client's session has open on the host, by the ids the client knows them by. */
class BackendEditorHost(private val session: ClientAppSession) {
  private val editors = ConcurrentHashMap<TextControlId, Editor>()

  /** Binds [editor], opened by the client, to [id]. */
  fun bindEditor(id: TextControlId, editor: Editor) {
    editors[id] = editor
  }

  fun tryGetOwnRemoteEditor(id: TextControlId): Editor? = editors[id]

  companion object {
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.service()
  }
}
