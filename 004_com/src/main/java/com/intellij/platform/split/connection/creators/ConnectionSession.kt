package com.intellij.platform.split.connection.creators

/** The reconnecting session: whether a reconnect goes ahead without the configured delay (a system property, as the connection settings are). */
internal object ConnectionSession {
  fun shouldSkipDelay(): Boolean = System.getProperty("split.connection.reconnection.skip.delay").toBoolean()
}
