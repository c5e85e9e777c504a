// Stand-in for the host platform: the base class of a service that lives as long as the application.
package com.jetbrains.rd.platform.util.idea

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

abstract class LifetimedService {
  private val definition = LifetimeDefinition()

  /** Ends when the service is disposed. */
  protected val serviceLifetime: Lifetime get() = definition

  open fun dispose() = definition.terminate()
}
