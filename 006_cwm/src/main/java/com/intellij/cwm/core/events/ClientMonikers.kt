package com.intellij.cwm.core.events

import com.jetbrains.codeWithMe.clients.ClientDescriptor

/** The short name a connected client's device is reported under. */
object ClientMonikers {
  fun monikerOf(descriptor: ClientDescriptor): String? = descriptor.moniker
}
