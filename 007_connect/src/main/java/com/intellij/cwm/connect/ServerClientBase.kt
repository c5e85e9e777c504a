package com.intellij.cwm.connect

import com.intellij.cwm.remote.connect.requests.ServerRequest
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.serialization.Serializable

/** Posts requests to the session server as JSON and reads its JSON answers. */
abstract class ServerClientBase(private val serverSettings: ServerSettings) {

  /** Sends [request] and returns the decoded answer with the HTTP status code. */
  protected inline fun <reified TResp : Any> sendCallInternal(request: ServerRequest): Pair<TResp, Int> {
    val (code, text) = post(request)
    return Pair(json.decodeFromString(serializer<TResp>(), text), code)
  }

  @PublishedApi
  internal fun post(request: ServerRequest): Pair<Int, String> {
    val connection = request.uri.resolve(request.path).toURL().openConnection() as HttpURLConnection
    try {
      connection.requestMethod = "POST"
      connection.doOutput = true
      connection.setRequestProperty("Content-Type", "application/json")
      connection.outputStream.use { it.write(request.body().toByteArray()) }
      val code = connection.responseCode
      if (code >= 400) {
        val message = connection.errorStream?.use { String(it.readAllBytes()) } ?: connection.responseMessage
        throw ErrorHttpResponseException(code, message)
      }
      return Pair(code, connection.inputStream.use { String(it.readAllBytes()) })
    }
    finally {
      connection.disconnect()
    }
  }

  companion object {
    @PublishedApi
    internal val json = Json { ignoreUnknownKeys = true }

    private val log = Logger.getInstance(ServerClientBase::class.java)

    fun logger(): Logger = log
  }
}

/** The answer of a request that returns nothing. */
@Serializable
class EmptyResponse

/** The server has no endpoint for the request (it answered 404). */
class EndpointNotFoundException(message: String, cause: Throwable) : IOException(message, cause)
