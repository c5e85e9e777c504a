// Stand-in for the host platform: the client's session with the host it is connected to.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager

fun Application.getFrontendSessionOrNull(): ClientAppSession? =
  ClientSessionsManager.getAppSessions(ClientKind.REMOTE).firstOrNull { !it.isDisposed }

private val frontendProtocols = java.util.concurrent.ConcurrentHashMap<ClientAppSession, com.jetbrains.rd.framework.IProtocol>()

/** The protocol over which the client's session talks to its host. */
fun ClientAppSession.getProtocol(): com.jetbrains.rd.framework.IProtocol =
  frontendProtocols.computeIfAbsent(this) { com.jetbrains.rd.framework.Protocol() }

/** The client's session of [this] project with its host. */
val com.intellij.openapi.project.Project.frontendProjectSession: com.intellij.openapi.client.ClientProjectSession
  get() = com.intellij.util.application.getFrontendSessionOrNull()?.projectSessions?.firstOrNull { it.project == this }
          ?: error("$basePath is not open on a host")

/** The protocol that a project session's models live on: its client's. */
val com.intellij.openapi.client.ClientProjectSession.protocolModel: com.jetbrains.rd.framework.IProtocol
  get() = appSession.getProtocol()
