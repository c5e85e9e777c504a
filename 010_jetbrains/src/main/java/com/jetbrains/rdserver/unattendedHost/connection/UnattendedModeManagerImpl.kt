package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.idea.Main
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.HostPort
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.file.Path

/** The host's unattended mode: it listens for clients on its own port and opens the projects it is given. */
class UnattendedModeManagerImpl {
  class InitResponse(val address: Pair<InetAddress, Int>)

  @Volatile
  var isUnattendedMode: Boolean = false

  private var channel: ServerSocketChannel? = null

  /** Starts listening on [port] of [address] (the loopback address when null). */
  @Synchronized
  fun initUnattendedMode(address: InetAddress?, port: HostPort): InitResponse {
    check(channel == null) { "unattended mode is already initialized" }
    val server = ServerSocketChannel.open().bind(InetSocketAddress(address ?: InetAddress.getLoopbackAddress(), port.number))
    channel = server
    val local = server.localAddress as InetSocketAddress
    return InitResponse(local.address to local.port)
  }

  /** The link a client connects to directly, or null before [initUnattendedMode]. */
  fun remoteDevDirectLink(): String? {
    val local = channel?.localAddress as InetSocketAddress? ?: return null
    return "tcp://${local.hostString}:${local.port}"
  }

  fun openProject(projectFilePath: String): Project = Main.openProject(Path.of(projectFilePath))

  companion object {
    @JvmField
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String?> = Key.create("UNATTENDED_HOST_PROJECT_LINK_KEY")

    /** Whether the host trusts every project it opens (`rdserver.trustAllProjects`). */
    val shouldTrustAllProjects: Boolean
      get() = toBooleanWithNumerics(System.getProperty("rdserver.trustAllProjects")) == true

    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl = service()

    /** true/false, also as 1/0; null for null or any other text. */
    @JvmStatic
    fun toBooleanWithNumerics(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
      "true", "1" -> true
      "false", "0" -> false
      else -> null
    }
  }
}
