/*
 * Checks that binding a remote panel model through the application's LuxClientService ends in
 * ExceptionInInitializerError, which the JVM raises when a class's static initialisation throws.
 */
package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LuxClientServiceTest {
  @Test
  fun `the remote panel's adapter fails on load while its string table is empty`() {
    val model = LxPanel(7, "editor", LuxLayoutSource.Frontend)
    assertThrows<ExceptionInInitializerError> { service<LuxClientService>().bindPanel(LifetimeDefinition(), model) }
  }
}
