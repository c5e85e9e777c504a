/*
 * Agent endpoints over Unix domain sockets. The factory picks a fresh socket path, and each
 * endpoint binds a server there, accepts clients and records the connecting peer's user name.
 */
package com.jetbrains.rdserver.sshAgentProxy

import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import jdk.net.ExtendedSocketOptions

/** Agent endpoints as Unix domain sockets: the key is the socket's path. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  /**
   * Each call makes a new temporary directory. The socket name uses only the first eight
   * characters of a random UUID.
   */
  override fun generateKey(): String =
    Files.createTempDirectory("ssh-agent").resolve("agent." + UUID.randomUUID().toString().take(8)).toString()

  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(key)
}

private class UnixDomainSocketAgentIpc(override val key: String) : SshAgentIpc {
  private var server: ServerSocketChannel? = null
  @Volatile
  private var requester: String? = null

  override fun open() {
    // Binding fails if a file already exists at the path.
    server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(key))
  }

  override fun isOpen(): Boolean = server?.isOpen == true

  override fun accept(): SshAgentIpc.Streams {
    val channel = checkNotNull(server) { "not open" }.accept()
    // Peer credentials are not available everywhere, so any failure leaves the requester null
    // instead of failing the accept.
    requester = runCatching { channel.getOption(ExtendedSocketOptions.SO_PEERCRED).user().name }.getOrNull()
    return ChannelStreams(channel)
  }

  override fun getRequesterProcessInfo(): String? = requester

  /**
   * Closing stops the server only. The socket file stays until cleanup deletes it.
   */
  override fun close() {
    server?.close()
  }

  override fun cleanup() {
    Files.deleteIfExists(Path.of(key))
  }

  private class ChannelStreams(private val channel: SocketChannel) : SshAgentIpc.Streams {
    override fun getInputStream(): InputStream = Channels.newInputStream(channel)

    override fun getOutputStream(): OutputStream = Channels.newOutputStream(channel)

    override fun close() = channel.close()
  }
}
