/*
 * Drives the login screen. login sends the credentials and validateOtp sends the one-time code,
 * and each tags its call with a request code that onBackendAPICallback later routes on. Responses
 * are parsed into UserLoginOutput, and handleLoginResponse turns their status flags into a single
 * view call, returning true only when no blocking flag is set. Settings come from sharedPref, and
 * the view is reached through the inherited view field, which may be absent. loginSessionToken is
 * kept between OTP validations once set.
 */
package login

import android.app.Application
import theme.ThemeResolver
import app.crypto.CipherKeySet
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.authAPIV2.AuthAPIV2
import dataRepository.backend.authAPIV2.enums.DistaSupportedLoginTypes
import dataRepository.backend.authAPIV2.models.UserLoginInput
import dataRepository.backend.authAPIV2.models.UserLoginOutput
import dataRepository.backend.authAPIV2.models.ValidateOTPInput
import app.json.AppConstants.gson
import app.helpers.AndroidHelpers.isNotEmptyString
import app.helpers.AndroidHelpers.isNotNull
import app.helpers.AndroidHelpers.isNull
import analytics.AnalyticsLogger
import retrofit2.Call
import java.util.Locale

class LoginPresenter(application: Application) : ThemeResolver<LoginView>(application) {
    private val baseUrl: String = sharedPref.clientServerBaseUrl
    /**
     * True when no client details are stored or their legacy flag is true; when details exist,
     * that flag must be non-null or construction throws.
     */
    private val legacyApiSupported: Boolean = isNull(sharedPref.clientDetails) || sharedPref.clientDetails.legacyAPISupported!!
    /**
     * Only validateOtp uses this suffixed URL; login calls the plain baseUrl.
     */
    private val apiBaseUrl: String = baseUrl + if (legacyApiSupported) "_ah/api/" else "dista/api/"
    private val tag = LoginPresenter::class.java.simpleName!!
    /**
     * Filled on the first validateOtp call from the login session and reused by later calls while
     * non-empty.
     */
    private var loginSessionToken: String? = null

    override fun onBackendAPICallback(backendAPIResponse: BackendAPIResponse<*>?, call: Call<*>?, requestCode: Int) {
        // Cancels the timer that validateOtp starts, so any response, success or failure, stops
        // it.
        cancelCountDownTimer()
        backendAPIResponse!!
        // Any failure is routed as -1 into the else branch, which still sees the original
        // requestCode. Example: a failed 9059 call with data runs handleLoginResponse and returns;
        // with null data it falls through to super.
        val finalRequestCode = if (backendAPIResponse.isFailure()) -1 else requestCode
        when (finalRequestCode) {
            // login
            9059 -> {
                AnalyticsLogger.logInfoWithTag(tag, "onBackendAPICallback: $backendAPIResponse")
                // The client id is read only when no blocking flag was set, and only the first
                // entry of clientUserOutputs is used, so an empty list throws.
                if (handleLoginResponse(backendAPIResponse)) {
                    val userLoginOutputModel = gson.fromJson(backendAPIResponse.getDataJSON(), UserLoginOutput::class.java)
                    val clientId = userLoginOutputModel.clientUserOutputs[0].clientId
                    view?.onClientIdReceived(clientId)
                }
                return
            }

            // login with OTP
            9060 -> {
                view?.showProgress()
                val userLoginOutput = gson.fromJson(backendAPIResponse.getDataJSON(), UserLoginOutput::class.java)
                // The OTP screen opens only if the server reports that the code was generated;
                // otherwise the view gets the failedToGenerateOTP key.
                if (userLoginOutput.isOtpGenerated) {
                    view?.showOtpScreen(userLoginOutput)
                } else {
                    view?.onError("failedToGenerateOTP")
                }
                return
            }

            // validate OTP
            9061 -> {
                // The whole response goes to the view's showResponseError, and super is not
                // called.
                view?.showResponseError(backendAPIResponse)
                return
            }

            // failure (-1) and any other request code
            else -> {
                view?.showProgress()
                // Only failures of the three login codes that still carry data get the flag-based
                // handling; other failures and unknown codes reach super.
                if (listOf(9061, 9059, 9060).contains(requestCode) && isNotNull(backendAPIResponse.data)) {
                    handleLoginResponse(backendAPIResponse)
                    return
                }
            }
        }
        super.onBackendAPICallback(backendAPIResponse, call, requestCode)
    }

    /**
     * Flags are checked in order and the first true one wins, so a response that is both weak and
     * expired shows only the weak-password screen. Each blocking flag returns false; true means
     * the caller may go on.
     */
    private fun handleLoginResponse(backendAPIResponse: BackendAPIResponse<*>): Boolean {
        val loginUserModel = gson.fromJson(backendAPIResponse.getDataJSON(), UserLoginOutput::class.java)
        return when {
            loginUserModel.isWeakPassword -> {
                AnalyticsLogger.logInfoWithTag(
                    tag,
                    "onBackendAPICallback: password is weak. Redirect user to password reset screen."
                )
                view?.showPasswordWeak()
                false
            }

            loginUserModel.isPasswordExpired -> {
                AnalyticsLogger.logInfoWithTag(
                    tag,
                    "onBackendAPICallback: password is expired. Redirect user to password reset screen."
                )
                view?.showPasswordExpired()
                false
            }

            loginUserModel.isUserBlocked -> {
                // A block time selects the timed message and is passed to the view as a Long.
                if (isNotNull(loginUserModel.loginBlockTime)) {
                    AnalyticsLogger.logInfoWithTag(
                        tag,
                        "onBackendAPICallback: User is blocked for the specified duration. Clear all the cookies and sessions data from the device."
                    )
                    view?.showUserBlockedUntil(backendAPIResponse.message, loginUserModel.loginBlockTime.toLong())
                } else {
                    AnalyticsLogger.logInfoWithTag(
                        tag,
                        "onBackendAPICallback: User is blocked. Clear all the cookies and sessions data from the device."
                    )
                    view?.showUserBlocked(backendAPIResponse.message)
                }
                false
            }

            loginUserModel.isUserDisabled -> {
                AnalyticsLogger.logInfoWithTag(
                    tag,
                    "onBackendAPICallback: User is disabled. Clear all the cookies and sessions data from the device."
                )
                view?.showUserDisabled(backendAPIResponse.message)
                false
            }

            loginUserModel.isInvalidLogin -> {
                // The recaptcha value is passed only when the server asks for it to be shown;
                // otherwise it is null.
                val recaptchaSecret = if (loginUserModel.isShowRecaptcha) {
                    AnalyticsLogger.logInfoWithTag(tag, "onBackendAPICallback: Show Captcha section on Login screen.")
                    loginUserModel.recaptcha
                } else {
                    null
                }

                val blockAttempts = loginUserModel.isCaptchaLoginBlocked
                // A missing captcha block time is sent as 0.
                val blockTime = if (isNotNull(loginUserModel.captchaBlockTime)) loginUserModel.captchaBlockTime else 0L

                val remainingAttempts = loginUserModel.remainingAttempts
                view?.showInvalidLogin(
                    backendAPIResponse.message, recaptchaSecret, blockAttempts, blockTime, remainingAttempts
                )
                false
            }

            // Signup is only logged; no view call is made and the caller gets false.
            loginUserModel.isShowSignup -> {
                AnalyticsLogger.logInfoWithTag(
                    tag,
                    "onBackendAPICallback: If user signup is allowed and the user is not registered with us then we will show him a signup form/page in that case."
                )
                false
            }

            else -> {
                // An expired OTP is shown but still returns true, so a 9059 caller still reads the
                // client id.
                if (loginUserModel.isOtpExpired) {
                    view?.showOtpExpired(backendAPIResponse.message)
                }
                true
            }
        }
    }

    /**
     * Matches the code case-insensitively under the default locale; one code maps to a key set,
     * and every other code gives null.
     */
    fun resolveClientType(clientCode: String): CipherKeySet? {
        return when (clientCode.lowercase(Locale.getDefault())) {
            "axisdev" -> CipherKeySet.AXIS_MAB
            else -> null
        }
    }

    fun isLoginByMobileNumber(): Boolean? {
        // False when no client details are stored; otherwise the stored flag is returned as it is.
        return if (isNotNull(sharedPref.clientDetails)) sharedPref.clientDetails.loginByMobileNumber else false
    }

    override fun hideLoader() {
        view?.hideLoading()
    }

    fun showCaptchaError() {
        view?.showConnectionError()
    }

    fun resetLoginState() {
        view?.showConnectionError()
        view?.hideLoading()
    }

    fun clearSession() {
        view?.clearSession()
    }

    fun showForgotPasswordScreen() {
        // Throws if no view is attached, unlike the other forwarders.
        view!!.showForgotPassword()
    }

    /** The V3 login layout's taps: forgot-password opens its screen, the others go to the screen. */
    fun onForgotPasswordClick() = openSignupPrompt()
    fun onEditClick() { view?.onEditClicked() }
    fun onResendOtpClick() { view?.onResendOtpClicked() }
    fun onErrorTextClick() { view?.onErrorTextClicked() }
    fun onSubmitClick() { view?.onSubmitClicked() }
    fun onSecondaryButtonClick() { view?.onSecondaryButtonClicked() }

    fun openSignupPrompt() {
        view?.showSignupPrompt()
    }

    fun login(params: UserLoginInput) {
        setLoginState("loggingIn")
        params.hiddenAuthLoginVersion = "2"
        // The OTP login type uses 9060, so a generated code opens the OTP screen; every other type
        // uses 9059.
        val backendCallback = if (params.hiddenLoginType == DistaSupportedLoginTypes.OTP_LOGIN.value) {
            9060
        } else {
            9059
        }
        val isSecurePayload = sharedPref.appConfig.isSecurePayload
        // Falls back to the project id when client details are missing or their org id is empty;
        // the result then selects the key set passed to userLogin.
        val orgId = (if (isNotNull(sharedPref.clientDetails) && isNotEmptyString(sharedPref.clientDetails.orgId)) {
            sharedPref.clientDetails.orgId
        } else sharedPref.appConfig.projectId)
        val clientType = if (isNotNull(orgId)) resolveClientType(orgId!!) else null
        // Header names and values are sent as given; the login entity name comes from AuthAPIV2.
        apiClient()
            .setBackendAPICallback(this, backendCallback)
            .setHeader("CLIENT_ID", params.hiddenClientId)
            .setHeader("fe88577e2a343c4d1f926afbf303d08f", AuthAPIV2.getDistaLoginEntityName())
            .setHeader("login_auth_api_version", "2")
            .setHeader("e9386f63a98f14297f043946b4a9dc9a", "68d84316f4693c031bce3084093b65c7")
            .setHeader("hiddenLoginType", params.hiddenLoginType)
            .getAuthApiv2(baseUrl)
            .userLogin(params, isSecurePayload, clientType)
    }

    fun validateOtp(params: ValidateOTPInput?) {
        setLoginState("validatingOtp")
        // 10 * 1000 gives 10000 ms, passed as both timer arguments; onBackendAPICallback cancels
        // the timer.
        val countDownTimerInterval = (10 * 1000).toLong()
        startCountDownTimer(countDownTimerInterval, countDownTimerInterval)
        // Uses the org client id when client details exist, otherwise the stored client id.
        val clientId = if (isNotNull(sharedPref.clientDetails)) sharedPref.clientDetails
            .orgClientId else sharedPref.clientId
        loginSessionToken = if (isNotEmptyString(loginSessionToken)) loginSessionToken else loginSession().ulst
        // Session values from loginSession() supply the bearer token and the udi, ulst and dusi
        // headers.
        apiClient()
            .setBackendAPICallback(this, 9061)
            .setHeader("CLIENT_ID", clientId.toString())
            .setHeader("fe88577e2a343c4d1f926afbf303d08f", AuthAPIV2.getDistaLoginEntityName())
            .setHeader("login_auth_api_version", "2")
            .setHeader("e9386f63a98f14297f043946b4a9dc9a", "68d84316f4693c031bce3084093b65c7")
            .setHeader("Authorization", "Bearer " + loginSession().dst)
            .setHeader("udi", loginSession().udi)
            .setHeader("ulst", loginSessionToken)
            .setHeader("dusi", loginSession().dusi)
            .getAuthApiv2(apiBaseUrl)
            .validateOTP(params)
    }
}
