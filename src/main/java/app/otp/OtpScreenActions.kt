/*
 * A view model that works out which contact (mobile number or email) an OTP goes to, checks that
 * value against a pattern, and sends generate, resend or verify requests to the backend. Each
 * request first registers this object as the callback with its own request code, and
 * onBackendAPICallback maps that code back to an AuthOtpView call. The replies and the notify
 * methods all go to the attached navigator. entityData must be set, with a "jobId" entry, before
 * resolveContactValue or any transient OTP call. bindAuthOtpFragment must run before
 * hasOtpEntered.
 */
package app.otp

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import app.config.JobEventViewModel
import app.databinding.PasswordBinding
import app.helpers.AndroidHelpers
import app.helpers.ContextHelper
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.baseAPI.models.EntityName
import dataRepository.backend.baseAPI.models.GenerateOTPEvents
import dataRepository.backend.baseAPI.models.GenerateTransientUserOTPInput
import dataRepository.backend.baseAPI.models.VerifyTransientUserOTPInput
import dataRepository.database.models.JobTable
import retrofit2.Call
import utils.BaseApplication
import java.util.HashMap
import java.util.regex.Pattern

/**
 * The notify methods and the replies report to the attached AuthOtpView.
 */
open class OtpScreenActions(application: Application) : JobEventViewModel<AuthOtpView>(application) {

    /**
     * Holds the contact under entityKey and the "jobId" used by the transient calls. Every read
     * uses `!!`, so a null map throws NullPointerException rather than skipping the call.
     */
    var entityData: HashMap<String, Any>? = null
    var entityKey: String? = null

    var defaultContact: String? = null
    /**
     * Only read by isContactEditable, so any value other than the two prefilled non-editable
     * modes, null included, leaves the contact editable.
     */
    var contactMode: String? = null

    /**
     * lateinit, so reading it before bindAuthOtpFragment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authOtpFragmentBinding: PasswordBinding

    init {
        contextHelper = ContextHelper.getInstance(application)
    }

    fun bindAuthOtpFragment(authOtpFragmentBinding: PasswordBinding) {
        this.authOtpFragmentBinding = authOtpFragmentBinding
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * A null input is not checked and counts as valid. Otherwise the whole string must match the
     * pattern, since matches() is anchored at both ends; on a mismatch the error text is shown as
     * a long toast and false is returned.
     */
    private fun validateInput(fieldInputString: String?, regexPattern: String, errorMessage: String): Boolean {
        if (fieldInputString != null) {
            val pattern = Pattern.compile(regexPattern)
            val matcher = pattern.matcher(fieldInputString)
            matcher.matches()
            if (!matcher.matches()) {
                showToast(errorMessage)
                return false
            }
        }

        return true
    }

    /**
     * Reads the value under entityKey. If that value is blank, it merges "entityEAVList" into
     * entityData, replaces the map and reads again. "mobileNo" returns that value. "emailId"
     * returns the same value when it is non-empty, else the session email. Any other mode,
     * including "both" and null, returns null.
     */
    fun resolveContactValue(authenticateOTPAgainst: String?): String? {
        var mobileNo = entityData!![entityKey]?.toString() ?: ""
        if (AndroidHelpers.isNullOrBlankString(mobileNo)) {
            // The unchecked `as` cast throws ClassCastException if the helper returns a map that
            // is not a HashMap.
            entityData = AndroidHelpers.mergeEavListIntoMap(entityData, "entityEAVList") as HashMap<String, Any>
            mobileNo = entityData!![entityKey]?.toString() ?: ""
        }
        val emailId = if (AndroidHelpers.isNotEmptyString(mobileNo)) mobileNo else getUserSession().getEmailId()
        return if (authenticateOTPAgainst == "mobileNo") mobileNo else if (authenticateOTPAgainst == "emailId") emailId else null
    }

    fun isContactEditable(): Boolean {
        return contactMode != "PrefilledNonEditableContactInformationWithoutGetOTP" &&
                contactMode != "PrefilledNonEditableContactInformationWithGetOTP"
    }

    fun notifyShowProgress() {
        getNavigator().showProgress()
    }

    fun notifyHideProgress() {
        getNavigator().hideProgress()
    }

    fun notifyNavigateBack() {
        getNavigator().navigateBack()
    }

    fun notifyGetOtpRequested() {
        getNavigator().onGetOtpRequested()
    }

    /**
     * Calls resolveContactValue, so it can also rewrite entityData through the EAV merge.
     */
    fun hasValidContact(authenticateOTPAgainst: String?): Boolean {
        return AndroidHelpers.isNotEmptyString(resolveContactValue(authenticateOTPAgainst))
    }

    /**
     * Reads the input from the bound layout, so it needs bindAuthOtpFragment first.
     */
    fun hasOtpEntered(): Boolean {
        return AndroidHelpers.isNotEmptyString(authOtpFragmentBinding.currentPasswordInput.text.toString())
    }

    /**
     * Only "emailId" gives an email keyboard. "mobileNo", "both", null and unknown modes all fall
     * back to "number".
     */
    fun inputTypeForMode(authenticateOTPAgainst: String?): String {
        return if (authenticateOTPAgainst == "mobileNo") "number" else if (authenticateOTPAgainst == "emailId") "textEmailAddress" else "number"
    }

    /**
     * Stops with onError if the session has no asset id. Otherwise it shows the loader and sends
     * with code 9027; the reply shows a fixed success message.
     */
    fun requestOtp(jobId: Long?) {
        val assetId = getUserSession().getAssetId()
        if (assetId == null) {
            getNavigator().onError("assetIdCannotBeNull")
            return
        }
        showLoading("generatingOtp")
        getBackend().setBackendAPICallback(this, 9027)
                .jobsAPI.generateOtp(assetId, jobId)
    }

    fun validateOtp(jobId: Long?, otpCode: String?) {
        val assetId = getUserSession().getAssetId()
        if (assetId == null) {
            getNavigator().onError("assetIdCannotBeNull")
            return
        }
        showLoading("validatingOtp")
        // Both branches use code 8995, so the callback treats the wellness reply and the standard
        // reply the same way.
        if (AndroidHelpers.packageNameContains("wellness")) {
            getBackend().setBackendAPICallback(this, 8995)
                    .jobsAPI.validateOtpForWellness(assetId, jobId, otpCode)
        } else {
            getBackend().setBackendAPICallback(this, 8995)
                    .jobsAPI.validateOtp(assetId, jobId, otpCode)
        }
    }

    /**
     * The mode check here ignores case, but the `when` below does not. For example, "MobileNo" is
     * checked as a phone number but is then sent through the else branch. In email mode, the
     * mobileNo parameter carries the email.
     */
    fun generateTransientOtp(mobileNo: String?, eventName: GenerateOTPEvents?, authenticateOtpAgainst: String?) {
        if (authenticateOtpAgainst.equals("mobileNo", ignoreCase = true)) {
            val message = BaseApplication.getLanguageValueFromKey("invalidCustomerMobileNo")
            // 10 to 12 digits and nothing else. For example, "12345678901" passes, while "12345"
            // shows the toast and no request is sent.
            if (!validateInput(mobileNo, "^\\d{10,12}$", message)) {
                return
            }
        }

        if (authenticateOtpAgainst.equals("emailId", ignoreCase = true)) {
            val message = BaseApplication.getLanguageValueFromKey("invalidCustomerEmailAddress")
            if (!validateInput(mobileNo, "[a-zA-Z]+[(a-zA-Z0-9-\\\\_\\\\.!\\\\D)]*[(a-zA-Z0-9)]+@[(a-zA-Z0-9)-]+(\\.[(a-zA-Z0-9)-]+)*\\.[(a-zA-Z)]{2,}", message)) {
                return
            }
        }
        // The loader starts only after validation passes, so a rejected input never leaves a
        // spinner running.
        showLoading("generatingOtp")
        // "jobId" must exist and its text must parse as a Long. A stored 42 becomes "42" and then
        // 42L; a missing key throws NullPointerException, and text that is not numeric throws
        // NumberFormatException.
        val generateTransientUserOTPInput = GenerateTransientUserOTPInput()
                .setEntityId(entityData!!["jobId"]!!.toString().toLong())
                .setEntityName(EntityName.JobMaster)
                .setEventName(eventName)

        // "both" sends the given mobile number plus the session email. "emailId" sends the given
        // value if it is non-empty, else the session email. Every other value, null included,
        // sends only the mobile number.
        when (authenticateOtpAgainst) {
            "mobileNo" -> generateTransientUserOTPInput.setMobileNo(mobileNo)
            "emailId" -> generateTransientUserOTPInput.emailId = if (AndroidHelpers.isNotEmptyString(mobileNo)) mobileNo else getUserSession().getEmailId()
            "both" -> {
                generateTransientUserOTPInput.setMobileNo(mobileNo)
                generateTransientUserOTPInput.emailId = getUserSession().getEmailId()
            }
            else -> generateTransientUserOTPInput.setMobileNo(mobileNo)
        }

        // The reply to 9033 is shown through the navigator as the backend's own text.
        getBackend().setBackendAPICallback(this, 9033)
                .baseAPI.generateOTPForTransientUser(generateTransientUserOTPInput)
    }

    /**
     * Same validation and payload as generateTransientOtp, but it calls the resend endpoint with
     * code 9049.
     */
    fun resendTransientOtp(mobileNo: String?, eventName: GenerateOTPEvents?, authenticateOtpAgainst: String?) {
        if (authenticateOtpAgainst.equals("mobileNo", ignoreCase = true)) {
            val message = BaseApplication.getLanguageValueFromKey("invalidCustomerMobileNo")
            if (!validateInput(mobileNo, "^\\d{10,12}$", message)) {
                return
            }
        }

        if (authenticateOtpAgainst.equals("emailId", ignoreCase = true)) {
            val message = BaseApplication.getLanguageValueFromKey("invalidCustomerEmailAddress")
            if (!validateInput(mobileNo, "[a-zA-Z]+[(a-zA-Z0-9-\\\\_\\\\.!\\\\D)]*[(a-zA-Z0-9)]+@[(a-zA-Z0-9)-]+(\\.[(a-zA-Z0-9)-]+)*\\.[(a-zA-Z)]{2,}", message)) {
                return
            }
        }
        showLoading("generatingOtp")
        val generateTransientUserOTPInput = GenerateTransientUserOTPInput()
                .setEntityId(entityData!!["jobId"]!!.toString().toLong())
                .setEntityName(EntityName.JobMaster)
                .setEventName(eventName)

        when (authenticateOtpAgainst) {
            "mobileNo" -> generateTransientUserOTPInput.setMobileNo(mobileNo)
            "emailId" -> generateTransientUserOTPInput.emailId = if (AndroidHelpers.isNotEmptyString(mobileNo)) mobileNo else getUserSession().getEmailId()
            "both" -> {
                generateTransientUserOTPInput.setMobileNo(mobileNo)
                generateTransientUserOTPInput.emailId = getUserSession().getEmailId()
            }
            else -> generateTransientUserOTPInput.setMobileNo(mobileNo)
        }

        getBackend().setBackendAPICallback(this, 9049)
                .baseAPI.resendOTPForTransientUser(generateTransientUserOTPInput)
    }

    /**
     * Same mode validation as generation, plus the OTP code. Request code 9034 makes a successful
     * reply call onOtpVerified.
     */
    fun verifyTransientOtp(mobileNo: String?, otpCode: String?, eventName: GenerateOTPEvents?, authenticateOtpAgainst: String?) {
        if (authenticateOtpAgainst.equals("mobileNo", ignoreCase = true)) {
            val message = BaseApplication.getLanguageValueFromKey("invalidCustomerMobileNo")
            if (!validateInput(mobileNo, "^\\d{10,12}$", message)) {
                return
            }
        }

        if (authenticateOtpAgainst.equals("emailId", ignoreCase = true)) {
            val message = BaseApplication.getLanguageValueFromKey("invalidCustomerEmailAddress")
            if (!validateInput(mobileNo, "[a-zA-Z]+[(a-zA-Z0-9-\\\\_\\\\.!\\\\D)]*[(a-zA-Z0-9)]+@[(a-zA-Z0-9)-]+(\\.[(a-zA-Z0-9)-]+)*\\.[(a-zA-Z)]{2,}", message)) {
                return
            }
        }
        showLoading("validatingOtp")
        val verifyTransientUserOTPInput = VerifyTransientUserOTPInput()
                .setEventName(eventName)
                .setEntityName(EntityName.JobMaster)
                .setEntityId(entityData!!["jobId"]!!.toString().toLong())
                .setOtpCode(otpCode)

        when (authenticateOtpAgainst) {
            "mobileNo" -> verifyTransientUserOTPInput.setMobileNo(mobileNo)
            "emailId" -> verifyTransientUserOTPInput.emailId = if (AndroidHelpers.isNotEmptyString(mobileNo)) mobileNo else getUserSession().getEmailId()
            "both" -> {
                verifyTransientUserOTPInput.setMobileNo(mobileNo)
                verifyTransientUserOTPInput.emailId = getUserSession().getEmailId()
            }
            else -> verifyTransientUserOTPInput.setMobileNo(mobileNo)
        }

        getBackend().setBackendAPICallback(this, 9034)
                .baseAPI.verifyOTPForTransientUser(verifyTransientUserOTPInput)
    }

    /**
     * Returns the job cache's LiveData for this id, so the screen sees later updates to the job
     * row.
     */
    fun observeJob(jobId: Long?): LiveData<JobTable> {
        return database.jobCache.getLiveJobById(jobId)
    }

    /**
     * hideLoading runs first on every reply, so the loader is cleared on success and failure
     * alike. A null response throws at `response!!`.
     */
    override fun onBackendAPICallback(response: BackendAPIResponse<*>?, call: Call<*>?, requestCode: Int) {
        hideLoading()
        // A failed response is handed to the base handler
        val code = if (response!!.isFailure()) -1 else requestCode
        if (code == 8995 || code == 9034) {
            getNavigator().onOtpVerified()
        } else if (code == 9027) {
            getNavigator().showMessage("OTP generated successfully !!!")
        } else if (code == 9033) {
            // The data is assumed to be a String; any other type throws ClassCastException.
            val message = response.data as String
            getNavigator().showMessage(message)
        } else if (code == 9049) {
            val message = response.data as String
            getNavigator().showMessage(message)
        } else {
            super.onBackendAPICallback(response, call, requestCode)
        }
    }
}
