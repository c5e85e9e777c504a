package com.intellij.platform.split.connection.wire.storage.model

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.property.ConnectionState
import com.jetbrains.rd.util.reactive.IPropertyView
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/** Sets the delay a wire holds each message back by. */
interface WireDelayController {
  fun setDelay(delay: Duration)
}

/** A wire whose messages can be held back. */
interface DelayableWire {
  fun delayController(): WireDelayController
}

/** A wire's connection: whether it is connected, its state, and its delayable form if it has one. */
interface WireConnection {
  val connected: IPropertyView<Boolean>
  fun connectionState(): IPropertyView<ConnectionState>
  fun delayableWire(): DelayableWire?
}

interface Wire {
  fun connection(): WireConnection
}

/** A wire kept in the storage. */
class StoredWire(private val wire: Wire) {
  fun wire(): Wire = wire
}

/** The wires of the connected clients, one for each client. */
open class WireStorage {
  private val entries = ConcurrentHashMap<ClientId, StoredWire>()

  fun store(clientId: ClientId, wire: Wire) {
    entries[clientId] = StoredWire(wire)
  }

  fun findEntry(clientId: ClientId): StoredWire? = entries[clientId]

  fun allEntries(): Collection<StoredWire> = entries.values

  fun findDelayableWire(clientId: ClientId): DelayableWire? = findEntry(clientId)?.wire()?.connection()?.delayableWire()
}
