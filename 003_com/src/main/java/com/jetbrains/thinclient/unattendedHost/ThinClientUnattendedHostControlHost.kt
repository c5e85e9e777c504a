package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RdUnattendedHostSession
import com.jetbrains.rd.util.reactive.Property

/** The thin client's side of an unattended host: the host session it controls, while there is one. */
class ThinClientUnattendedHostControlHost {
  val session = Property<UnattendedHostSession?>(null)

  companion object {
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}

/** A session with an unattended host. */
class UnattendedHostSession(val model: RdUnattendedHostSession)
