/*
 * Pins that running the SimulateFileTransfer action through Main.run raises
 * ExceptionInInitializerError while the action's class initializes.
 */
package com.jetbrains.thinclient.actions

import com.intellij.idea.Main
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SimulateFileTransferTest {
  @Test
  fun `the transfer fails on load while its string table is empty`() {
    assertThrows<ExceptionInInitializerError> { Main.run(listOf("action", "SimulateFileTransfer", ".")) }
  }
}
