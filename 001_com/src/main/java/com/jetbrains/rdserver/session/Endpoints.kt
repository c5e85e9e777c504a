package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.t.o.o.o
import com.intellij.platform.split.connection.t.o.o.v
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/** Accepts one connection on [endpoint]; it is closed when [lifetime] ends. */
suspend fun runEndpoint(endpoint: o, lifetime: LifetimeDefinition): v {
  val channel = runInterruptible(Dispatchers.IO) { endpoint.channel.accept() }
  lifetime.onTermination { channel.close() }
  return v(channel, null)
}
