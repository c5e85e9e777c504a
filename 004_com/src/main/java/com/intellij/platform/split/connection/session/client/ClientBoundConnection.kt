package com.intellij.platform.split.connection.session.client

import com.intellij.platform.split.connection.session.SplitConnection
import com.jetbrains.codeWithMe.clients.ClientDescriptor

/** A host's connection bound to the client at its other end, once the client has told who it is. */
interface ClientBoundConnection : SplitConnection {
  fun client(): BoundClient?

  interface BoundClient {
    fun descriptor(): ClientDescriptor?
  }
}
