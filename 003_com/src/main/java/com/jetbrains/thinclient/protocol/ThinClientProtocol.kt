package com.jetbrains.thinclient.protocol

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel

/** The protocol between the client and the host of a project. */
object ThinClientProtocol {
  fun getProtocol(project: Project): IProtocol = project.frontendProjectSession.protocolModel
}
