package com.jetbrains.rdserver.sshAgentProxy

import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

/** Agent endpoints as Windows named pipes: the key is the pipe's name. Serving a pipe needs native calls the JDK lacks. */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-" + UUID.randomUUID()

  override fun create(key: String): SshAgentIpc = throw UnsupportedOperationException("named pipe servers need native support: $key")
}
