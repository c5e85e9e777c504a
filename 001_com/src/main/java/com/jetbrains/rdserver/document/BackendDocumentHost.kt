package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.document.DocumentSynchronizer
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap

/** The documents a client's session has open on the host, by the ids the client knows them by. */
class BackendDocumentHost(private val session: ClientAppSession) {
  private val synchronizers = ConcurrentHashMap<String, DocumentSynchronizer>()

  /** Binds [document], opened by the client, to [documentId]; its changes go through the session's patch engine. */
  fun bindDocument(documentId: String, document: Document) {
    synchronizers[documentId] = PatchEngineDocumentSynchronizer(document, documentId, session.getEngine())
  }

  fun tryGetSynchronizer(documentId: String): DocumentSynchronizer? = synchronizers[documentId]

  companion object {
    fun getInstance(session: ClientAppSession): BackendDocumentHost = session.service()
  }
}

fun toSynchronizerOrNull(documentId: String, session: ClientAppSession): DocumentSynchronizer? =
  BackendDocumentHost.getInstance(session).tryGetSynchronizer(documentId)
