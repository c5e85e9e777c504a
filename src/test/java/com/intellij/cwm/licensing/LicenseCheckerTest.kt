package com.intellij.cwm.licensing

import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LicenseCheckerTest {
  @Test
  fun `availability asks the licence check, which stops where it loads its emptied string table`() {
    val error = assertThrows<LinkageError> { CodeWithMeAvailabilityService.isAvailable() }
    // loaded first here, or earlier by another test (then the JVM names the class it could not initialize)
    val name = LicenseChecker::class.java.name
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { e -> name in e.message.orEmpty() || e.stackTrace.any { it.className.startsWith(name) } })
  }
}
