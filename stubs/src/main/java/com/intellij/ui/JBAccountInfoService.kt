// Stand-in for the host platform: the account sign-in service and its results. Sign-in is not rebuilt here:
// the stand-in is never signed in.
package com.intellij.ui

interface JBAccountInfoService {
  val userData: JBAData? get() = null

  class JBAData(val id: String, val loginName: String?, val email: String?)

  class JbaServiceConfiguration(val accountUrl: String?)

  enum class LoginMode { AUTO, BROWSER, MANUAL }

  sealed class LoginResult {
    class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    class LoginFailed(val errorMessage: String) : LoginResult()
  }

  sealed class LicenseListResult {
    class LicenseList(val licenses: List<String>) : LicenseListResult()
    class RequestFailed(val errorMessage: String) : LicenseListResult()
    object LoginRequired : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    class Failure(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
