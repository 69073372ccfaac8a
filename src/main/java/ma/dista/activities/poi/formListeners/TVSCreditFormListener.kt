/*
 * Shows or hides a credit visit form's dependent fields as the customer-availability, third-party
 * and skipped answers change, and checks those fields before submit. onFieldChanged reads answers
 * through the FormController given to setController, sets view visibility, then
 * setInactiveIfHidden copies each view's visibility into its field config. validate walks the same
 * fields through validateField, which skips hidden ones and tests for blank input and a configured
 * regex.
 */
package ma.dista.activities.poi.formListeners

import android.view.View

import dataRepository.backend.templateAPI.models.FieldInfo

import java.util.regex.Matcher
import java.util.regex.Pattern

import analytics.AnalyticsLogger
import analytics.CollectionUtils
import app.helpers.AndroidHelpers
import app.json.JsonUtils
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener
import ma.poi.views.SpinnerController

import utils.BaseApplication

class TVSCreditFormListener: FormListener {

    /**
     * getInstance creates the shared listener on first call; createInstance always builds a new
     * one and replaces it, so a controller set on the previous instance is no longer reached
     * through getInstance.
     */
    companion object {
        private var instance: TVSCreditFormListener? = null

        @JvmStatic
        fun getInstance(): TVSCreditFormListener? {
            if (instance == null) {
                createInstance()
            }
            return instance
        }

        fun createInstance(): TVSCreditFormListener? {
            instance = TVSCreditFormListener()
            return instance
        }

    }
    private val tag: String = TVSCreditFormListener::class.java.simpleName

    /**
     * While null, findElement returns null, so onFieldChanged changes nothing and validate returns
     * true.
     */
    private var formController: FormController? = null
    override fun setController(controller: FormController?) {
        formController = controller
    }
     override fun getController(): FormController? {
    return formController
  }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {

     // Every event is logged with the field serialized as JSON, before the name filter below.
     AnalyticsLogger.logErrorWithTag("$tag# ${"eventName"} : $eventName","FieldInfo : ${JsonUtils.toJson(fieldInfo)}")
        // Case-insensitive substring test against the listed text, so "THIRDPARTY" passes, and so
        // does any part of the text such as "party".
        if("customerAvailable, thirdParty, skipped".contains(eventName.toString(), true)){
            val customerAvailableFI: FieldInfo? = findFieldInfo("customerAvailable")
            val customerNotAvailRemarksIfCustomerNotAvailableFE: FormElementController? = findElement("customerNotAvailRemarks")
            val thirdPartyFI: FieldInfo? = findFieldInfo("thirdParty")
            val thirdPartyRemarksIfThirdPartyYesFE: FormElementController? = findElement("thirdPartyRemarks")
            val nameIfThirdPartyYesFE: FormElementController? = findElement("name")
            val addressIfThirdPartyYesFE: FormElementController? = findElement("address")
            val mobileNoIfThirdPartyYesFE: FormElementController? = findElement("mobileNo")
            val skippedFI: FieldInfo? = findFieldInfo("skipped")
            val skippedIfYesRemarksFE: FormElementController?  = findElement("skippedRemarks")

            // The rules are nested: third-party fields update only when the availability pair is
            // found, and the skipped remark only when all five third-party elements are found too.
            if (customerAvailableFI != null && customerNotAvailRemarksIfCustomerNotAvailableFE != null) {
                // Exact, case-sensitive match, so only "Not Available" shows the remark.
                if (isNotAvailable(customerAvailableFI)) {
                    // show
                    val spinnerController: SpinnerController = customerNotAvailRemarksIfCustomerNotAvailableFE as SpinnerController
                    spinnerController.reloadOptions()
                    customerNotAvailRemarksIfCustomerNotAvailableFE.getView().setVisibility(View.VISIBLE)
                } else {
                    // hide
                    customerNotAvailRemarksIfCustomerNotAvailableFE.getView().setVisibility(View.GONE)
                }
                // Must run after the visibility change, because it reads the current visibility.
                setInactiveIfHidden(customerNotAvailRemarksIfCustomerNotAvailableFE)
                if (thirdPartyFI != null && thirdPartyRemarksIfThirdPartyYesFE != null && nameIfThirdPartyYesFE != null && addressIfThirdPartyYesFE != null && mobileNoIfThirdPartyYesFE != null) {
                    // Each of these four fields is shown only when thirdParty is exactly "Yes";
                    // any other value, blank included, hides it.
                    thirdPartyRemarksIfThirdPartyYesFE.view.visibility = if (isYes(thirdPartyFI)) View.VISIBLE else View.GONE
                    setInactiveIfHidden(thirdPartyRemarksIfThirdPartyYesFE)
                    nameIfThirdPartyYesFE.view.visibility = if (isYes(thirdPartyFI)) View.VISIBLE else View.GONE
                    setInactiveIfHidden(nameIfThirdPartyYesFE)
                    addressIfThirdPartyYesFE.view.visibility = if (isYes(thirdPartyFI)) View.VISIBLE else View.GONE
                    setInactiveIfHidden(addressIfThirdPartyYesFE)
                    mobileNoIfThirdPartyYesFE.view.visibility = if (isYes(thirdPartyFI)) View.VISIBLE else View.GONE
                    setInactiveIfHidden(mobileNoIfThirdPartyYesFE)
                    if (skippedFI != null && skippedIfYesRemarksFE != null) {
                        skippedIfYesRemarksFE.getView().setVisibility(if (isYes(skippedFI)) View.VISIBLE else View.GONE)
                        setInactiveIfHidden(skippedIfYesRemarksFE)
                    }
                }
            }
        }
    }

    /**
     * Returns true for a null or non-visible element; otherwise fails on blank input, then on a
     * regex that does not match the whole input. Any failure sets the configured error message, or
     * else the label plus the localized required-field text.
     */
    private fun validateField(formElementController: FormElementController?): Boolean {
        var result = true
        if (formElementController != null) {
            val regex: String? = formElementController.fieldConfig.regularExpression
            if (formElementController.isVisible()) {
                if (AndroidHelpers.isNullOrBlankString(formElementController.fieldConfig.inputValue)) {
                    result = false
                } else if (CollectionUtils.isNonEmptyString(regex) && regex != "regularExpression" && AndroidHelpers.isNotEmptyString(formElementController.fieldConfig.inputValue)) {
                    // enclosing slash delimiters are stripped before compiling
                    val p: Pattern = Pattern.compile(regex?.removeSurrounding("/"))
                    val m: Matcher = p.matcher(formElementController.fieldConfig.inputValue)
                    // E.g. "/^[0-9]{10}$/" compiles as "^[0-9]{10}$"; matches() needs the whole
                    // input to fit, so "98765432101" fails.
                    result = m.matches()
                }
            }
            if (!result) {
                var error: String? = formElementController.fieldConfig.fieldErrorMessage
                if (error == null) {
                    error = formElementController.fieldConfig.label + " " + BaseApplication.getLanguageValueFromKey("requiredFieldErrorMsg")
                }
                formElementController.setError(error)
            }
        }
        return result
    }
    private fun findElement(key: String): FormElementController? {
        return if (getController() != null) getController()?.getElement(key) else null
    }

    private fun findFieldInfo(key: String): FieldInfo? {
        return findElement(key)?.fieldConfig
    }

  private fun isNotAvailable(field: FieldInfo): Boolean {
        return field.inputValue != null &&
                field.inputValue.length > 0 && field.inputValue == "Not Available"
    }

    private fun isYes(field: FieldInfo): Boolean {
        return field.inputValue != null && field.inputValue.length > 0 && field.inputValue == "Yes"
    }
    /**
     * Any visibility other than VISIBLE, such as GONE or INVISIBLE, sets isInactive; VISIBLE
     * clears it.
     */
    private fun setInactiveIfHidden(element: FormElementController?) {
        if (element != null) {
            element.fieldConfig.isInactive = element.view.visibility != View.VISIBLE
        }
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure, so only that field gets
     * an error set; missing or hidden fields pass.
     */
    override fun validate(): Boolean {

        if (!validateField(findElement("customerNotAvailRemarks"))) {
            return false
        }
        if (!validateField(findElement("thirdPartyRemarks"))) {
            return false
        }
        if (!validateField(findElement("name"))) {
            return false
        }
        if (!validateField(findElement("address"))) {
            return false
        }
        if (!validateField(findElement("mobileNo"))) {
            return false
        }

        if (!validateField(findElement("skippedRemarks"))) {
            return false
        }


        return true
    }
}
