/*
 * Pins that resolving the ModCommandExecutor service raises ExceptionInInitializerError while its
 * implementation initializes.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.modcommand.ModCommandExecutor
import com.intellij.openapi.components.service
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RemoteModCommandExecutorTest {
  @Test
  fun theRegisteredExecutorStopsWhereItLoadsItsEmptiedStringTable() {
    assertThrows<ExceptionInInitializerError> { service<ModCommandExecutor>() }
  }
}
