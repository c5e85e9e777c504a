package com.intellij.remoteDev.util

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/** What a client needs to reach a project on this host over SSH. */
class SshLinkConnectionDetails(
  val homePath: String,
  val projectPath: String,
  val host: String,
  val port: Int,
  val user: String,
) {
  fun toParams(): Map<String, String> =
    linkedMapOf("idePath" to homePath, "projectPath" to projectPath, "host" to host, "port" to port.toString(), "user" to user)
}

/**
 * Builds the links that carry connection details: the http link opens the details page
 * (`rdserver.link.httpBase`), the launcher link the client's launcher (`rdserver.link.launcherBase`); both default to localhost.
 */
object RemoteDevProtocolUtil {
  @JvmStatic
  fun createHttpUrl(params: Map<String, String>): String =
    System.getProperty("rdserver.link.httpBase", "http://localhost/") + "#" + query(params)

  @JvmStatic
  fun createGatewayUrl(params: Map<String, String>): String =
    System.getProperty("rdserver.link.launcherBase", "http://localhost/connect") + "#" + query(params)

  private fun query(params: Map<String, String>): String =
    params.entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8) }
}
