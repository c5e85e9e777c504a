/*
 * Stores each request's file by name in a folder beside the log folder and copies it back out to a
 * new temp file, both off the caller's thread.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.components.Service
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.CompletableFuture

/** Moves files between the client and its host: each request's file passes through the host's transfer folder. */
@Service(Service.Level.APP)
internal class ThinClientFileTransmission(private val transferDir: Path = PathManager.getLogDir().resolveSibling("transfers")) {
  fun sendFileAsync(file: Path, request: FileTransmissionRequest): CompletableFuture<Path> = CompletableFuture.supplyAsync {
    Files.createDirectories(transferDir)
    // Requests with the same name overwrite each other; the future completes with the copy's path.
    Files.copy(file, transferDir.resolve(request.fileName), StandardCopyOption.REPLACE_EXISTING)
  }

  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<Path?> = CompletableFuture.supplyAsync {
    val sent = transferDir.resolve(request.fileName)
    // Yields null instead of failing when nothing was stored under that name.
    if (Files.exists(sent)) Files.copy(sent, Files.createTempFile("received", request.fileName), StandardCopyOption.REPLACE_EXISTING) else null
  }
}
