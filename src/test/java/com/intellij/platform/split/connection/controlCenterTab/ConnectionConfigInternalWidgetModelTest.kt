/*
 * Drives the connection-configuration widget model through an anonymous subclass that supplies a
 * fixed wire storage, widget state and zero-valued ping properties. It then checks what reaches
 * the wire's delay controller. The storage holds one wire for the local client id. Its connection
 * always reports connected and hands out a controller that records each delay it receives. The
 * model is enabled, its direct ping delay is set, then it is reset, and the last recorded delay is
 * read after each step. The lifetime is terminated and the shared widget service is switched off
 * again in finally.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.property.ConnectionState
import com.intellij.platform.split.connection.property.DefaultConnectionState
import com.intellij.platform.split.connection.wire.storage.model.DelayableWire
import com.intellij.platform.split.connection.wire.storage.model.Wire
import com.intellij.platform.split.connection.wire.storage.model.WireConnection
import com.intellij.platform.split.connection.wire.storage.model.WireDelayController
import com.intellij.platform.split.connection.wire.storage.model.WireStorage
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

// The model and the tab are abstract and nothing in the project subclasses them; the model is driven here through a test subclass.
class ConnectionConfigInternalWidgetModelTest {
  @Test
  fun directPingDelayReachesTheWireOneWayAndResetsToDefault() {
    // Keeps every delay the model pushes, in order; only the last entry is asserted.
    val delays = ArrayList<Duration>()
    val controller = object : WireDelayController {
      override fun setDelay(delay: Duration) { delays.add(delay) }
    }
    val storage = WireStorage().apply {
      store(ClientId.localId, object : Wire {
        override fun connection() = object : WireConnection {
          override val connected: IPropertyView<Boolean> = Property(true)
          override fun connectionState(): IPropertyView<ConnectionState> = Property(DefaultConnectionState)
          override fun delayableWire() = object : DelayableWire {
            override fun delayController() = controller
          }
        }
      })
    }
    val state = ConnectionConfigurationWidgetState()
    val lifetime = LifetimeDefinition()
    try {
      // The overrides supply the storage, the state and the ping properties that the model reads,
      // so no live wire or ping source is involved.
      val model = object : ConnectionConfigInternalWidgetModel(lifetime, Project("p")) {
        override val wireStorage: WireStorage get() = storage
        override val componentState: ConnectionConfigurationWidgetState get() = state
        override fun getUiPings(project: Project): IPropertyView<Int> = Property(0)
        override fun getDirectPings(project: Project): IPropertyView<Int> = Property(0)
      }
      // The model is enabled before the delay is set, and the assertions below rely on that order.
      model.enabledProperty.set(true)
      model.delayPingDirectProperty.value.set("300")
      // Entering 300 gives a 150 ms controller delay: the wire delay is one way, so 300 / 2 = 150
      // ms, while the widget state keeps the full 300.
      assertEquals(150.milliseconds, delays.last())
      assertEquals(300L, state.delayPingDirect.value)

      // Reset must return the property to its default and push Duration.ZERO, so the wire no
      // longer delays.
      model.resetConfiguration()
      assertTrue(model.delayPingDirectProperty.isDefault)
      assertEquals(Duration.ZERO, delays.last())
    }
    finally {
      lifetime.terminate()
      service<ConnectionConfigurationWidgetService>().isEnabled = false
    }
  }
}
