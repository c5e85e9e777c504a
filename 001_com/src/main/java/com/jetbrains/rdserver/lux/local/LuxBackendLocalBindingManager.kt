package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.Collections

/** The windows painted for a client whose local components are bound to the client's own controls. */
object LuxBackendLocalBindingManager {
  private val boundAdapters = Collections.synchronizedSet(HashSet<LuxComponentAdapter>())

  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    if (boundAdapters.add(adapter)) lifetime.onTermination { boundAdapters.remove(adapter) }
  }
}
