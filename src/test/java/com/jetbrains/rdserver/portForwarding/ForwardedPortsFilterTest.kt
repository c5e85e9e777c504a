/*
 * Checks the three filter extensions on a list holding a global port, a per-client direct port and
 * a per-client reversed port, and checks the order of the results. Port sets only the target, the
 * counterpart and the type. Its labels and presentation are empty and its configuration is TCP
 * forwarding of the given type.
 */
package com.jetbrains.rdserver.portForwarding

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterBackendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterFrontendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterPortsByDirection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ForwardedPortsFilterTest {
  private class Port(override val targetPortNumber: Int, override val counterpartPortNumber: Int?, type: PortType) : ForwardedPort {
    override val labels: Set<String> = emptySet()
    override val configuration: PortConfiguration = object : PortConfiguration.TcpForwarding(type) {}
    override val presentation: PortPresentation = PortPresentation()
  }

  private val global = Port(8080, null, PortType.GLOBAL)
  private val direct = Port(3000, 3001, PortType.PER_CLIENT_DIRECT)
  /**
   * The reversed port's counterpart, 8080, equals the global port's target, so a backend lookup
   * for 8080 hits both.
   */
  private val reversed = Port(5000, 8080, PortType.PER_CLIENT_REVERSED)
  private val ports = listOf(global, direct, reversed)

  @Test
  fun `backend side matches direct ports by target and reversed ports by counterpart`() {
    // 8080 matches the global port by target and the reversed port by counterpart; the direct
    // port, target 3000, misses.
    assertEquals(listOf(global, reversed), ports.filterBackendForwardedPorts(8080))
    // 3001 is only the direct port's counterpart, which the backend side does not match.
    assertEquals(emptyList<ForwardedPort>(), ports.filterBackendForwardedPorts(3001))
  }

  @Test
  fun `frontend side matches direct ports by counterpart and reversed ports by target`() {
    // The frontend side matches the direct port by its counterpart 3001 and the reversed port by
    // its target 5000.
    assertEquals(listOf(direct), ports.filterFrontendForwardedPorts(3001))
    assertEquals(listOf(reversed), ports.filterFrontendForwardedPorts(5000))
  }

  @Test
  fun `direction splits global and per-client direct from reversed`() {
    // Global ports count as direct here, alongside per-client direct ones.
    assertEquals(listOf(global, direct), ports.filterPortsByDirection(PortDirectionType.DIRECT))
    assertEquals(listOf(reversed), ports.filterPortsByDirection(PortDirectionType.REVERSED))
  }
}
