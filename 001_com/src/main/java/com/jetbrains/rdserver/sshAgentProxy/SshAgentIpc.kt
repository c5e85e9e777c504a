package com.jetbrains.rdserver.sshAgentProxy

import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream

/** The local endpoint that SSH clients on the host talk to as their agent, under [key] (a socket path or pipe name). */
interface SshAgentIpc : Closeable {
  val key: String

  fun open()

  fun isOpen(): Boolean

  /** Waits for the next SSH client. */
  fun accept(): Streams

  /** Removes what [open] left behind. */
  fun cleanup()

  /** Who the last accepted client runs as, if known. */
  fun getRequesterProcessInfo(): String?

  interface Streams : Closeable {
    fun getInputStream(): InputStream

    fun getOutputStream(): OutputStream
  }
}

interface SshAgentIpcFactory {
  fun exists(key: String): Boolean

  fun generateKey(): String

  fun create(key: String): SshAgentIpc
}
