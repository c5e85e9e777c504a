// Stand-in for the host platform: the protocol models whose messages are pumped while a modal state is up.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

class PermittedModalityProtocolEntities {
  private val modalities = ConcurrentHashMap<Any, ModalityState>()

  /** [entity]'s messages are pumped in [modality] while [lifetime] lives. */
  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
    modalities[entity] = modality
    lifetime.onTermination { modalities.remove(entity) }
  }

  fun getModality(entity: Any): ModalityState? = modalities[entity]

  companion object {
    @JvmStatic
    val instance: PermittedModalityProtocolEntities = PermittedModalityProtocolEntities()
  }
}
