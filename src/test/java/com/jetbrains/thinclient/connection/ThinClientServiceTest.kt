/*
 * Checks ThinClientService's connection. The shared instance returns the same connection object on
 * every call, the connection is client-side rather than host-side, and its lifetime ends when the
 * service that created it is disposed.
 */
package com.jetbrains.thinclient.connection

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientServiceTest {
  @Test
  fun `the client service holds one client-side connection that ends with the service`() {
    val service = ThinClientService()
    val connection = service.getConnection()
    assertSame(ThinClientService.getInstance().getConnection(), ThinClientService.getInstance().getConnection())
    assertTrue(connection.isClient && !connection.isHost && connection.lifetime.isAlive)
    service.dispose()
    assertFalse(connection.lifetime.isAlive)
  }
}
