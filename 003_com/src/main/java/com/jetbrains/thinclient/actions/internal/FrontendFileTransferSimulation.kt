package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

/** The client's side of the file-transfer demo: a file of the demo's size, sent to or received from the host. */
internal object FrontendFileTransferSimulation {
  fun prepareFileForTransfer(demoFileSize: Long): Path {
    val file = Files.createTempFile("transfer", ".bin")
    Files.write(file, ByteArray(demoFileSize.toInt()))
    return file
  }

  suspend fun awaitTransfer(future: CompletableFuture<*>, scope: CoroutineScope) {
    future.await()
  }

  /** Receives the file the host sends for [request]. */
  suspend fun sendFileToPeer(service: ThinClientFileTransmission, request: FileTransmissionRequest, scope: CoroutineScope): Path? =
    service.receiveFileAsync(request).await()

  fun cleanUp(file: Path) {
    Files.deleteIfExists(file)
  }
}
