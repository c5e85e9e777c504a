package com.intellij.platform.split.connection.socket

import com.intellij.platform.split.connection.property.ConnectionState
import com.intellij.platform.split.connection.property.SyncProperty
import java.nio.channels.ByteChannel

/** A connection: its name, its state and the channel its bytes go through. */
interface Connection {
  val name: String
  val connected: SyncProperty
  val byteChannel: ByteChannel
}

internal interface ConnectionFactory {
  val connection: Connection
}

internal fun describeChange(old: ConnectionState?, new: ConnectionState): String = "connection state: $old -> $new"
