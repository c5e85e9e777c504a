// Stand-in for the host platform: keeps a document in step with a client's copy through the patch engine.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdPatchChange
import com.jetbrains.rd.ide.requests.RdPatchEngine

interface DocumentSynchronizer {
  val document: Document
}

class PatchEngineDocumentSynchronizer(override val document: Document, private val documentId: String, private val engine: RdPatchEngine) : DocumentSynchronizer {
  /** Sends the document's whole text as the first change of the engine's open session. */
  fun sendInitialTextChange() {
    engine.currentSession?.addChange(RdPatchChange(documentId, document.text))
  }
}
