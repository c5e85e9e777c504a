/*
 * Selects forwarded ports by direction and by port number, as extension functions on
 * List<ForwardedPort> grouped in a stateless singleton. A port counts as direct when its
 * configuration is global or per-client direct, and as reversed when it is per-client reversed.
 * Each public function either dispatches on PortDirectionType or joins two of the private number
 * filters. The backend and frontend helpers pair the port fields in opposite ways. Every result is
 * a new list that keeps the input order.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  fun List<ForwardedPort>.filterPortsByDirection(
    direction: PortDirectionType,
  ): List<ForwardedPort> {
    // The `when` is used as an expression, so it must cover every PortDirectionType constant; a
    // new constant will not compile until it gets a branch here.
    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  /**
   * Filters the receiver list and returns a list of direct forwards.
   * This includes both Global and per-client direct forwards.
   */
  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    val result: ArrayList<ForwardedPort> = ArrayList()
    for (currentPort in this) {
      // Global ports are grouped with direct ones; a port that passes neither check is dropped.
      if (isGlobalForwardedPort(currentPort.configuration) || isPerClientDirectForwardedPort(currentPort.configuration)) {
        result.add(currentPort)
      }
    }
    return result
  }

  /**
   * Filters the receiver list and returns a list of reversed forwards.
   */
  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    val result: ArrayList<ForwardedPort> = ArrayList()
    for (currentPort in this) {
      // Global ports never pass this check, so they appear only in the direct result.
      if (isPerClientReversedForwardedPort(currentPort.configuration)) {
        result.add(currentPort)
      }
    }
    return result
  }

  fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(
    portDirectionType: PortDirectionType,
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    // For example, DIRECT with 8080 keeps global or per-client direct ports whose targetPortNumber
    // is 8080, and REVERSED keeps per-client reversed ports with that target.
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    // This is the same dispatch as above, but it compares counterpartPortNumber, so the same
    // number can select different ports.
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * Filters the receiver list and returns a list containing ports that match on [portNumber]
   * according to backend forwarding logic: direct ports by target port and reversed ports by counterpart port.
   */
  fun List<ForwardedPort>.filterBackendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    // With portNumber 3000, the result holds direct ports whose target is 3000, followed by
    // reversed ports whose counterpart is 3000.
    return filterDirectPortsByTargetPortNumber(portNumber) +
           filterReversePortsByCounterpartPortNumber(portNumber)
  }

  /**
   * Filters the receiver list and returns a list containing ports that match on [portNumber]
   * according to frontend forwarding logic: direct ports by counterpart port and reversed ports by target port.
   */
  fun List<ForwardedPort>.filterFrontendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    // This mirrors the backend pairing: with 3000, it returns direct ports whose counterpart is
    // 3000, then reversed ports whose target is 3000.
    return filterDirectPortsByCounterpartPortNumber(portNumber) +
           filterReversePortsByTargetPortNumber(portNumber)
  }

  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    val result: ArrayList<ForwardedPort> = ArrayList()

    for (currentPort in this) {
      // Non-direct ports are skipped before the number check, so a reversed port with a matching
      // target is never returned here.
      if (!isGlobalForwardedPort(currentPort.configuration) && !isPerClientDirectForwardedPort(currentPort.configuration)) {
        continue
      }

      if (currentPort.targetPortNumber == targetPortNumber) {
        result.add(currentPort)
      }
    }
    return result
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    val result: ArrayList<ForwardedPort> = ArrayList()

    for (currentPort in this) {
      if (!isGlobalForwardedPort(currentPort.configuration) && !isPerClientDirectForwardedPort(currentPort.configuration)) {
        continue
      }

      // Only the counterpart field is compared; a direct port whose target alone equals the number
      // is not included.
      if (currentPort.counterpartPortNumber == counterpartPortNumber) {
        result.add(currentPort)
      }
    }
    return result
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    val result: ArrayList<ForwardedPort> = ArrayList()

    for (currentPort in this) {
      // Only per-client reversed ports go on to the number check.
      if (!isPerClientReversedForwardedPort(currentPort.configuration)) continue

      if (currentPort.targetPortNumber == targetPortNumber) {
        result.add(currentPort)
      }
    }
    return result
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    val result: ArrayList<ForwardedPort> = ArrayList()

    for (currentPort in this) {
      if (!isPerClientReversedForwardedPort(currentPort.configuration)) continue

      // On an empty receiver, or when nothing matches, an empty list is returned.
      if (currentPort.counterpartPortNumber == counterpartPortNumber) {
        result.add(currentPort)
      }
    }
    return result
  }
}
