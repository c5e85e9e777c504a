package com.intellij.cwm.licensing

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.net.URI
import java.net.URL
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/** The project's connection to the lobby server, which hands out session URLs. */
class LobbyConnectionService(private val project: Project) {
  @Volatile
  private var lobby: URI? = null

  /** Points the connection at the lobby server at [url], on [port]. */
  fun configure(url: String, port: Int) {
    val uri = URI(url)
    lobby = URI(uri.scheme, uri.userInfo, uri.host, port, uri.path, uri.query, null)
  }

  /** Asks the lobby server for a new session URL; its answer's body is the URL. */
  fun requestSessionUrl(): CompletionStage<URL> {
    val uri = lobby ?: return CompletableFuture.failedFuture(IllegalStateException("the lobby connection is not configured"))
    return HttpClient.newHttpClient().sendAsync(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString())
      .thenApply { URI(it.body().trim()).toURL() }
  }

  companion object {
    fun getInstance(project: Project): LobbyConnectionService = project.service()
  }
}
