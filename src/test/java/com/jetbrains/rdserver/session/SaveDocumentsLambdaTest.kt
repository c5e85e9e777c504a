/*
 * Checks that SaveDocumentsLambda writes edited documents to disk. A file is written with "old"
 * and its document is changed in memory to "new". After saveDocuments runs, the file holds "new",
 * and the document manager no longer reports the document as unsaved.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.fileEditor.FileDocumentManager
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class SaveDocumentsLambdaTest {
  @Test
  fun `saving on request writes the changed documents to their files`(@TempDir dir: Path) {
    val file = Files.writeString(dir.resolve("a.txt"), "old")
    val document = FileDocumentManager.getInstance().getDocument(file) as DocumentImpl
    document.setText("new")
    runBlocking { SaveDocumentsLambda().saveDocuments(this) }
    assertEquals("new", Files.readString(file))
    assertFalse(FileDocumentManager.getInstance().isDocumentUnsaved(document))
  }
}
