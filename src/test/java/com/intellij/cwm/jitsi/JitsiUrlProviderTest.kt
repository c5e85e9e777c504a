/*
 * Checks that the registered JitsiUrlProvider reads its URL from the current TelephonySettings
 * state each time it is asked.
 */
package com.intellij.cwm.jitsi

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.intellij.openapi.components.service
import com.jetbrains.thinclient.telephony.TelephonySettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class JitsiUrlProviderTest {
  @Test
  fun `the registered provider gives the call URL of the telephony settings, null when none is set`() {
    val provider = service<JitsiUrlProvider>()
    // A state without a URL makes the provider answer null.
    TelephonySettings.INSTANCE.loadState(TelephonySettings.State(null))
    assertNull(provider.getJitsiUrl())
    // Loading a new state changes the next answer from the same provider instance, so the URL is
    // not held from before.
    TelephonySettings.INSTANCE.loadState(TelephonySettings.State("https://localhost/call"))
    assertEquals("https://localhost/call", provider.getJitsiUrl())
  }
}
