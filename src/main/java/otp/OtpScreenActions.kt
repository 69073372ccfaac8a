package otp

import android.app.Application
import authotp.OtpActions

/**
 * The OTP screen's view model as its layout binds it: the button clicks go to the screen
 * ([OtpActions]), and the texts follow the verification mode ("mobileNo" or "emailId").
 */
class OtpScreenActions(application: Application) : app.otp.OtpScreenActions(application) {

    /** The contact the OTP is sent to: "mobileNo" or "emailId". */
    var verificationMode: String? = null

    fun setOtpAgainst(otpAgainst: String?) {
        verificationMode = otpAgainst
    }

    /** Editing the contact is offered only when a contact is already filled in. */
    fun isEditContactEnabled(): Boolean = entityData != null && hasValidContact(verificationMode)

    fun isEditContactAllowed(): Boolean = isContactEditable()

    /** Only the contact fields themselves can be edited on this screen. */
    fun isEditableField(fieldKey: String?): Boolean = fieldKey == "mobileNo" || fieldKey == "emailId"

    fun onVerifyClick() {
        (getNavigator() as OtpActions).validateAndSubmit()
    }

    fun onEditClick() {
        (getNavigator() as OtpActions).showContactInformationEntry()
    }

    fun onResendClick() {
        notifyGetOtpRequested()
    }

    fun onCloseClick() {
        (getNavigator() as OtpActions).onSkip()
    }

    fun getResourceValue(key: String?, type: String?): Any? = resolve(key, type)

    fun getLocalizedText(key: String?): String? = getString(key)

    fun getInputType(mode: String?): String = inputTypeForMode(mode)

    /**
     * The text the contact input starts with: the contact read from the entity for the mode, or
     * empty while no entity is set or it holds no contact.
     */
    fun getInputLabelKey(mode: String?): String {
        if (entityData == null) return ""
        return resolveContactValue(mode) ?: ""
    }
}
