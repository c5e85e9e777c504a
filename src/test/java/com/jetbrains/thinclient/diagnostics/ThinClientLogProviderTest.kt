/*
 * Pins that loading the logProvider extensions declared in the plugin XML raises
 * ExceptionInInitializerError while the provider class initializes.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.idea.PluginXml
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientLogProviderTest {
  @Test
  fun `the registered log provider fails on load while its string table is empty`() {
    assertThrows<ExceptionInInitializerError> { PluginXml.extensions("logProvider") }
  }
}
