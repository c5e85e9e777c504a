package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RdUnattendedHostSession
import com.jetbrains.rd.util.reactive.Property

/** The client's session with an unattended host, while it has one. */
class UnattendedHostSession(val model: RdUnattendedHostSession)

/** Holds the client's session with an unattended host. */
class ThinClientUnattendedHostControlHost {
  val session = Property<UnattendedHostSession?>(null)

  companion object {
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}
