package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.IProtocol
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The application session of a remote client, talking to it over [protocol]. */
class RemoteAppSessionImpl(
  val protocol: IProtocol,
  override val isController: Boolean,
  override val clientId: ClientId = ClientId(UUID.randomUUID().toString()),
) : ClientAppSession {
  override val projectSessions: MutableList<ClientProjectSession> = CopyOnWriteArrayList()
  override var isDisposed: Boolean = false
}

val ClientAppSession.protocol: IProtocol
  get() = (this as RemoteAppSessionImpl).protocol

/** The protocol that a project session's models live on: its client's. */
val ClientProjectSession.protocolModel: IProtocol
  get() = appSession.protocol
