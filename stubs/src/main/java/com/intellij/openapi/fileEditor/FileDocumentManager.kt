// Stand-in for the host platform: the documents of files on disk; changed ones are written back when saved.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.impl.DocumentImpl
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap

/**
 * Any path is read as text, so unreadable input throws, unlike the platform, which gives null for
 * binary or oversized files.
 */
class FileDocumentManager {
  private val documents = ConcurrentHashMap<Path, DocumentImpl>()
  private val saved = ConcurrentHashMap<Path, String>()

  fun getDocument(file: Path): Document = documents.computeIfAbsent(file) { DocumentImpl(Files.readString(it).also { text -> saved[file] = text }, false) }

  fun getFile(document: Document): Path? = documents.entries.firstOrNull { it.value === document }?.key

  fun isDocumentUnsaved(document: Document): Boolean = getFile(document)?.let { saved[it] != document.text } ?: false

  fun saveAllDocuments() {
    for ((file, document) in documents) {
      if (saved[file] != document.text) {
        Files.writeString(file, document.text)
        saved[file] = document.text
      }
    }
  }

  companion object {
    private val instance = FileDocumentManager()

    @JvmStatic
    fun getInstance(): FileDocumentManager = instance
  }
}
