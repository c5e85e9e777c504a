// Stand-in for the host platform: the program structure files of a project's documents.
package com.intellij.psi

import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class PsiDocumentManager private constructor() {
  /** The file of [document], if the document is one of a file on disk. */
  fun getPsiFile(document: Document): PsiFile? = FileDocumentManager.getInstance().getFile(document)?.let { PsiFile(VirtualFile(it)) }

  companion object {
    private val instance = PsiDocumentManager()

    @JvmStatic
    fun getInstance(project: Project): PsiDocumentManager = instance
  }
}
