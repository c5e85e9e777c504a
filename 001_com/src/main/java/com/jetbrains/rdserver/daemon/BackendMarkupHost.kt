package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** Sends the markup of a document (in a project) or of an editor to the client. */
interface BackendMarkupContributor {
  /** Sends the whole markup again, after the client's copy was reset. */
  fun recoverMarkupState()
}

/** The markup contributors of a client's session. */
class BackendMarkupHost(private val session: ClientAppSession) {
  private val documentContributors = ConcurrentHashMap<Pair<Document, Project>, BackendMarkupContributor>()
  private val editorContributors = ConcurrentHashMap<Editor, BackendMarkupContributor>()

  fun addContributor(document: Document, project: Project, contributor: BackendMarkupContributor) {
    documentContributors[document to project] = contributor
  }

  fun addContributor(editor: Editor, contributor: BackendMarkupContributor) {
    editorContributors[editor] = contributor
  }

  fun getContributor(document: Document, project: Project): BackendMarkupContributor? = documentContributors[document to project]

  fun getContributor(editor: Editor): BackendMarkupContributor? = editorContributors[editor]

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupHost = session.service()
  }
}
