/*
 * Abstract base tying a ClientSession to a subclass-supplied connection handler.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.client.ClientSession

abstract class ClientSessionHolder(val clientSession: ClientSession) {
  protected abstract val connectionManager: ConnectionHandler

  companion object

}
