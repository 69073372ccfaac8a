/*
 * Callbacks that LoginPresenter uses to drive the login screen, one method for each login outcome,
 * such as weak password, blocked user, invalid login or the OTP screen. The five V3 tap handlers
 * have empty default bodies, so screens without that layout need not override them.
 */
package login

import callbacks.ActivityMessageView
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.authAPIV2.models.UserLoginOutput

interface LoginView: ActivityMessageView {

    fun showPasswordWeak()
    fun onClientIdReceived(clientId: Long)
    fun hideLoading()
    fun showOtpScreen(userLoginOutput: UserLoginOutput?)
    fun showResponseError(baseLoginModel: BackendAPIResponse<*>?)
    fun showPasswordExpired()
    fun clearSession()
    fun showUserBlockedUntil(message: String?, loginBlockTime: Long)
    fun showProgress()
    /**
     * The captcha is null when not shown, and the block time is 0 when the server sent none.
     */
    fun showInvalidLogin(errorMessage: String?,captcha: String?,isCaptchaLoginBlocked: Boolean?,captchaBlockTime: Long?,remainingAttempts: Long?)
    fun showForgotPassword()
    fun showConnectionError()
    fun showOtpExpired(message: String?)
    fun showUserDisabled(message: String?)
    fun showSignupPrompt()
    fun showUserBlocked(message: String?)

    /** Taps of the V3 login layout, for the screens that show it. */
    fun onEditClicked() {}
    fun onResendOtpClicked() {}
    fun onErrorTextClicked() {}
    fun onSubmitClicked() {}
    fun onSecondaryButtonClicked() {}
}
