// Stand-in for the host platform: the account sign-in service and its results. Sign-in is not rebuilt here:
// the stand-in is never signed in.
package com.intellij.ui

interface JBAccountInfoService {
  /**
   * This stub gives null unless overridden, so an implementation reports no signed-in account; in
   * the platform the property has no default.
   */
  val userData: JBAData? get() = null

  class JBAData(val id: String, val loginName: String?, val email: String?) {
    var presentableName: String? = null
      private set

    constructor(id: String, loginName: String?, email: String?, presentableName: String?) : this(id, loginName, email) {
      this.presentableName = presentableName
    }
  }

  class JbaServiceConfiguration(val accountUrl: String?) {
    var loginUrl: String? = null
      private set
    var apiUrl: String? = null
      private set
    var authProviders: List<JbaOAuthProvider> = emptyList()
      private set

    constructor(accountUrl: String?, loginUrl: String?, apiUrl: String?, authProviders: List<JbaOAuthProvider>) : this(accountUrl) {
      this.loginUrl = loginUrl
      this.apiUrl = apiUrl
      this.authProviders = authProviders
    }
  }

  class JbaOAuthProvider(val name: String?, val purpose: String?, val description: String?, val url: String?)

  enum class LicenseKind { TRIAL, FREE, STANDARD }

  enum class LicenseeType { INDIVIDUAL, COMPANY, STUDENT, CLASSROOM, UNKNOWN }

  enum class LicensePack { NONE, ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT }

  class JbaLicense(val name: String?, val description: String?, val kind: LicenseKind, val licenseeType: LicenseeType,
                   val pack: LicensePack, val url: String?, val expiresOn: java.time.Instant?)

  /** Told when the account signs in or out. */
  fun interface AuthStateListener {
    fun authStateChanged(newState: JBAData?)

    companion object {
      @JvmField val TOPIC: com.intellij.util.messages.Topic<AuthStateListener> =
        com.intellij.util.messages.Topic(AuthStateListener::class.java)
    }
  }

  enum class LoginMode { AUTO, BROWSER, MANUAL }

  sealed class LoginResult {
    class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    class LoginFailed(val errorMessage: String) : LoginResult()
  }

  sealed class LicenseListResult {
    class LicenseList(val licenses: List<String>) : LicenseListResult() {
      /** The account's licences; a licence is listed by its name. */
      constructor(jbaLicenses: Collection<JbaLicense>) : this(jbaLicenses.map { it.name ?: "" })
    }
    class RequestFailed(val errorMessage: String) : LicenseListResult()
    object LoginRequired : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    class Failure(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
