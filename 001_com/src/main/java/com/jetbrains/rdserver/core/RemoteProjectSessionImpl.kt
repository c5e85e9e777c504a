package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project

/** A remote client's session of one open [project]. */
class RemoteProjectSessionImpl(override val appSession: RemoteAppSessionImpl, override val project: Project) : ClientProjectSession {
  override var isDisposed: Boolean = false
}
