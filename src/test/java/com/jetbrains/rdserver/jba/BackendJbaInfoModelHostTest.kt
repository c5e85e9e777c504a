/*
 * Exercises the per-client account host by writing the client's side of jbaInfoModel on the
 * protocol and reading what the host reports. getInstance gives the same host for the same
 * session. Auth data set on the model shows up in the host's user and token properties. The
 * license and agreement calls go to handlers the test installs, and their result models are turned
 * into the platform's result types.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.ui.JBAccountInfoService.AgreementAcceptanceResult
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaAuthData
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendJbaInfoModelHostTest {
  private val protocol = Protocol()
  private val session = RemoteAppSessionImpl(protocol, isController = false)

  @Test
  fun `the client's account answers reach the host through the per-client service`() = runBlocking {
    val host = BackendJbaInfoModelHost.getInstance(session)
    assertSame(host, BackendJbaInfoModelHost.getInstance(session))
    assertNull(host.userData.value)
    protocol.jbaInfoModel.jbaAuthData.set(JbaAuthData(JbaUserModel("42", "ann", null), "token"))
    assertEquals("ann", host.userData.value?.loginName)
    assertEquals("token", host.idToken.value)
    // The handler builds its answer from the request, so asking for IU yields ["IU-1"].
    protocol.jbaInfoModel.getAvailableLicenses.set { LicenseListResultModel(listOf(it.productCode + "-1"), null, false) }
    assertEquals(listOf("IU-1"), (host.getAvailableLicenses("IU") as LicenseListResult.LicenseList).licenses)
  }

  @Test
  fun `a client not signed in, and a refused agreement, come back as such`() = runBlocking {
    val host = BackendJbaInfoModelHost.getInstance(session)
    // A result with no licences and the last flag true comes back as LoginRequired.
    protocol.jbaInfoModel.issueTrialLicenseDryRun.set { LicenseListResultModel(null, null, true) }
    assertSame(LicenseListResult.LoginRequired, host.dryRunIssueTrialLicense("IU"))
    protocol.jbaInfoModel.recordAgreementAcceptance.set { AgreementAcceptanceResultModel("version ${it.acceptedVersion} unknown") }
    val result = host.recordAgreementAcceptance("IU", "eua", Version(2, 1))
    // The version is formatted into the request as 2.1 and echoed back, and a message in the
    // answer becomes a Failure carrying that text.
    assertTrue(result is AgreementAcceptanceResult.Failure && result.errorMessage == "version 2.1 unknown")
  }
}
