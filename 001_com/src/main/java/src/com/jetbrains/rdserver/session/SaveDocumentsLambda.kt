package com.jetbrains.rdserver.session

import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.fileEditor.FileDocumentManager
import kotlinx.coroutines.CoroutineScope

// Saves every open document inside a write action on the EDT.
internal class SaveDocumentsLambda {
    val saveDocuments: suspend CoroutineScope.() -> Unit = {
        edtWriteAction {
            saveAllDocuments()
        }
    }

    private fun saveAllDocuments() {
        FileDocumentManager.getInstance().saveAllDocuments()
    }
}
