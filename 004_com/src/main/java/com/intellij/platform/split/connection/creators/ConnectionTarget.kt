package com.intellij.platform.split.connection.creators

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Where a connection attempt goes: it opens a session for the attempt's lifetime, or none when it can't. */
internal interface ConnectionTarget {
  val name: String

  suspend fun connect(lifetime: LifetimeDefinition): RemoteSession?
}
