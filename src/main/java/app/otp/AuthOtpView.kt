/*
 * Callbacks a screen implements so the OTP logic can show progress, messages, verification and
 * navigation.
 */
package app.otp

import app.login3.LoginNavigator

interface AuthOtpView : LoginNavigator {
    fun onGetOtpRequested()

    fun showProgress()
    fun hideProgress()

    /** Called when OTP is verified */
    fun onOtpVerified()
    fun navigateBack()
    fun showMessage(message: String)
}
