/*
 * On action, names a one-megabyte demo file, builds a transfer request for that name and hands
 * both, with the file transmission service and the project, to a transfer coroutine launched
 * inside runBlocking.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.runBlocking

/** Internal: sends a demo file of one megabyte to the host. */
internal class SimulateFileTransferAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    // With no project in the event, no transfer starts.
    val project = e.project ?: return
    val request = FileTransmissionRequest(FILE_NAME)
    runBlocking {
      LaunchTransferCoroutine(true, project, service<ThinClientFileTransmission>(), request, FILE_NAME, FILE_SIZE).launch(this)
    }
  }

  private companion object {
    const val FILE_NAME = "transfer-demo.bin"
    /**
     * 1 shl 20 = 1,048,576 bytes.
     */
    const val FILE_SIZE = 1L shl 20
  }
}
