package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

/** The application session of a remote client, talking to it over [protocol]. */
class RemoteAppSessionImpl(val protocol: IProtocol, override val isController: Boolean) : ClientAppSession

val ClientAppSession.protocol: IProtocol
  get() = (this as RemoteAppSessionImpl).protocol
