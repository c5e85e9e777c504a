package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** Holds back sending markup to the client while any key is held. */
class BackendMarkupSuppressor {
  private val keys = ConcurrentHashMap.newKeySet<String>()

  val isSuppressed: Boolean get() = keys.isNotEmpty()

  /** Suppresses markup under [key] for as long as [lifetime] lives. */
  fun suppress(lifetime: Lifetime, key: String) {
    keys.add(key)
    lifetime.onTermination { keys.remove(key) }
  }
}

/** The markup suppressors of a client's session. */
class BackendMarkupSuppressors(private val session: ClientAppSession) {
  val globalSuppressor = BackendMarkupSuppressor()

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupSuppressors = session.service()
  }
}
