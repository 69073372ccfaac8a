package authotp

import app.otp.AuthOtpView

/**
 * The OTP screen as its view model and layout drive it. The view model's own callbacks
 * ([AuthOtpView]) are answered by the screen's actions: a sent OTP message goes to [onOtpSent], a
 * verified OTP submits, and going back or to login cancels the screen.
 */
interface OtpActions : AuthOtpView {
    fun onOtpSent(message: String)

    fun showContactInformationEntry()

    fun requestOtp()

    fun onCancel()

    fun onSubmit()

    fun onSkip()

    fun validateAndSubmit()

    fun getOtpLength(): Int

    override fun showMessage(message: String) = onOtpSent(message)

    override fun onOtpVerified() = onSubmit()

    override fun navigateBack() = onCancel()

    override fun navigateToLogin() = onCancel()

    override fun onGetOtpRequested() = requestOtp()

    /** The view model's own loader shows the progress; the screen has no indicator of its own. */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }
}
