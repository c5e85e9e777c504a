/*
 * Runs the unattended host starters through Main.run and pins where each one stops with
 * ExceptionInInitializerError.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.idea.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class UnattendedHostStartersTest {
  @Test
  fun `the universal starter stops where the starter util loads its emptied string table`() {
    val failure = assertThrows<ExceptionInInitializerError> { Main.run(listOf("unattendedHostUniversal", "unattendedHost", ".")) }
    // The cause's stack must contain a frame of exactly UnattendedStarterUtil, so the universal
    // starter reaches that utility before it stops.
    assertTrue(failure.cause!!.stackTrace.any { it.className == UnattendedStarterUtil::class.java.name })
  }

  @Test
  fun `the unattended host starter stops where it loads its own emptied string table`() {
    val failure = assertThrows<ExceptionInInitializerError> { Main.run(listOf("unattendedHost", ".")) }
    // startsWith also accepts frames from nested classes of UnattendedHostStarter.
    assertTrue(failure.cause!!.stackTrace.any { it.className.startsWith(UnattendedHostStarter::class.java.name) })
  }
}
