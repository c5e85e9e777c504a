// Stand-in for the host platform's protocol model: the account model a client shares with the host.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class JbaUserModel(val id: String, val loginName: String?, val email: String?)
class JbaAuthData(val jbaUser: JbaUserModel?, val idToken: String?)
class JbaServiceConfigurationModel(val accountUrl: String?)
enum class LoginModeModel { AUTO, BROWSER, MANUAL }
class LoginParams(val loginMode: LoginModeModel, val authProviderId: String?)
class LoginResultModel(val user: JbaUserModel?, val errorMessage: String?)
class GetLicensesParams(val productCode: String)
class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)
class RecordAgreementAcceptanceParams(val productCode: String, val documentName: String, val acceptedVersion: String)
/** Licences found, or why none could be listed ([loginRequired] when nobody is signed in). */
class LicenseListResultModel(val licenses: List<String>?, val errorMessage: String?, val loginRequired: Boolean)
class AgreementAcceptanceResultModel(val errorMessage: String?)

class JbaInfoModel {
  val jbaAuthData: Property<JbaAuthData?> = Property(null)
  val getServiceConfiguration = RdCall<Unit, JbaServiceConfigurationModel>()
  val performLogin = RdCall<LoginParams, LoginResultModel>()
  val getAvailableLicenses = RdCall<GetLicensesParams, LicenseListResultModel>()
  val issueTrialLicense = RdCall<IssueTrialLicenseParams, LicenseListResultModel>()
  val issueTrialLicenseDryRun = RdCall<GetLicensesParams, LicenseListResultModel>()
  val recordAgreementAcceptance = RdCall<RecordAgreementAcceptanceParams, AgreementAcceptanceResultModel>()
}

val IProtocol.jbaInfoModel: JbaInfoModel get() = getOrCreateExtension(JbaInfoModel::class) { JbaInfoModel() }
