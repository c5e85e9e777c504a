// Stand-in for the host platform: under which modal dialogs the client still processes its host's protocol messages.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.application.ModalityState

open class IPermittedModalities {
  val permitted: MutableSet<ModalityState> = mutableSetOf(ModalityState.nonModal())

  fun allowPumpProtocolUnderCurrentModality() {
    permitted.add(ModalityState.current())
  }

  companion object {
    private val instance = IPermittedModalities()

    @JvmStatic
    fun getInstance(): IPermittedModalities = instance
  }
}
