/*
 * Round-trips connection settings through kotlinx.serialization using the serializers returned by
 * the two holder objects. One test checks the exact JSON of a connection info and that decoding it
 * gives an equal value. The other checks that settings without their required entries fail to
 * decode, while a complete object decodes with host left null.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConnectionSettingsTest {
  @Test
  fun `connection info goes to JSON and back through its holder`() {
    val serializer = ConnectionInfoSerializerHolder.getSerializer()
    val text = Json.encodeToString(serializer, ConnectionInfo(name = "dev", host = "127.0.0.1", token = "t"))
    assertEquals("""{"name":"dev","host":"127.0.0.1","token":"t"}""", text)
    assertEquals(ConnectionInfo("dev", host = "127.0.0.1", token = "t"), Json.decodeFromString(serializer, text))
  }

  @Test
  fun `settings without their required entries are refused`() {
    assertThrows<SerializationException> {
      // Only name and id are present; without kind, source, target and encrypted, decoding must
      // throw.
      Json.decodeFromString(SettingsSerializerHolder.getSerializer(), """{"name":"dev","id":"1"}""")
    }
    // Empty objects are enough for kind, source and target; host is not given and decodes as null.
    val config = Json.decodeFromString(SettingsSerializerHolder.getSerializer(),
      """{"name":"dev","id":"1","kind":{},"source":{},"target":{},"encrypted":true}""")
    assertEquals(true, config.encrypted)
    assertEquals(null, config.host)
  }
}
