/*
 * Preloads the services of a project session whose app session is not the controller. Doing so
 * must create GuestSessionService and fail in its static initializer.
 */
package com.intellij.cwm.guest

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class GuestSessionServiceTest {
  @Test
  fun `a guest's project session makes its session service, which stops where it loads its emptied string table`() {
    val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(Protocol(), isController = false), Project("."))
    // runBlocking hands its own scope to preloadServices and rethrows the failure here.
    val error = assertThrows<ExceptionInInitializerError> { runBlocking { session.preloadServices(this) } }
    // The full stack trace is the failure message, so an unexpected origin shows directly.
    assertTrue(error.stackTrace.any { it.className.startsWith(GuestSessionService::class.java.name) }, error.stackTraceToString())
  }
}
