/*
 * Drives a retailer-visit form: it shows or hides four finance-partner code fields based on the
 * values picked in the financePartnerCode field. It also requires a GSTIN or a PAN, and checks the
 * format of whichever is filled, before the form passes. The form controller is injected through
 * setController, and every field lookup goes through it, so onFieldChanged and validate must run
 * only after a controller is set because they dereference it with !!. One instance is shared
 * through the companion's lazily created singleton.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dataRepository.backend.templateAPI.models.FieldInfo
import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener
import listeners.ActivityAttacher
import utils.BaseApplication
import app.helpers.isNotEmptyString
import app.helpers.isNullOrBlankString

class JiopbgNewRetailerVisitFormListener : FormListener {

    private var formController: FormController? = null
    override fun getController(): FormController? = formController

    override fun setController(value: FormController?) {
        formController = value
    }

    override fun onActivityAttached(activity: DynamicFormActivity) {
        ActivityAttacher.attach(this, activity)
    }

    /**
     * Blanks the stored value through the element's model. Nothing happens when the field is
     * unknown or its view has not been built yet, so an early call is harmless.
     */
    private fun clearField(fieldName: String){
        val element = controller?.getElement(fieldName)
        if(element != null && element.isViewCreated){
            element.model.setValue(element.name, "")
        }
    }

    /**
     * Hiding a field also clears it, so a code typed for a partner that was later deselected does
     * not stay in the model; showing a field leaves its value as is.
     */
    private fun setFieldVisibility(fieldName: String, visibility: Int) {
        val element = controller?.getElement(fieldName)
        if (element != null && element.isViewCreated) {
            if (View.GONE == visibility) {
                clearField(fieldName)
            }
            element.view.visibility = visibility
        }
    }

    /**
     * Fifteen characters: two digits, five letters, four digits, a letter, a digit 1-9 or a
     * letter, a literal Z, then one letter or digit. For example 27ABCDE1234F1Z5 matches, and
     * letters of either case pass this pattern.
     */
    private fun isValidGstin(inputValue : String) : Boolean{
        val pattern = Regex("^[0-9]{2}[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}[1-9A-Za-z]{1}Z[0-9A-Za-z]{1}$")
        return pattern.matches(inputValue)
    }

    /**
     * Ten characters: five letters, four digits and one closing character, as in ABCDE1234F.
     */
    private fun isValidPan(inputValue : String) : Boolean{
        val pattern = Regex("^[A-Za-z]{5}[0-9]{4}[A-Za.z]{1}$")
        return pattern.matches(inputValue)
    }

    /**
     * The partner list is read from the financePartnerCode element itself, not from fieldInfo, so
     * the code fields follow whatever is currently selected. Each partner is toggled on its own:
     * picking Bajaj Finance and Pine labs shows bajajFinanceCode and pineLabCode and hides
     * hdfcLimitedCode and idfcBankCode.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        val uiElement: FormElementController = controller!!.getElement("financePartnerCode") ?: return
        if (uiElement.fieldConfig.inputValueList != null) {
            if (eventName == "financePartnerCode") {
                if (uiElement.fieldConfig.inputValueList!!.contains("Bajaj Finance")) {
                    setFieldVisibility("bajajFinanceCode", View.VISIBLE)
                } else {
                    setFieldVisibility("bajajFinanceCode", View.GONE)
                }
            }
            if (eventName == "financePartnerCode") {
                if (uiElement.fieldConfig.inputValueList!!.contains("HDFC Ltd")) {
                    setFieldVisibility("hdfcLimitedCode", View.VISIBLE)
                } else {
                    setFieldVisibility("hdfcLimitedCode", View.GONE)
                }
            }
            if (eventName == "financePartnerCode") {
                if (uiElement.fieldConfig.inputValueList!!.contains("IDFC bank")) {
                    setFieldVisibility("idfcBankCode", View.VISIBLE)
                } else {
                    setFieldVisibility("idfcBankCode", View.GONE)
                }
            }
            if (eventName == "financePartnerCode") {
                if (uiElement.fieldConfig.inputValueList!!.contains("Pine labs")) {
                    setFieldVisibility("pineLabCode", View.VISIBLE)
                } else {
                    setFieldVisibility("pineLabCode", View.GONE)
                }
            }
        } else {
            // With no selection at all, the four code fields are hidden, and so cleared, whatever
            // event arrived.
            setFieldVisibility("bajajFinanceCode", View.GONE)
            setFieldVisibility("idfcBankCode", View.GONE)
            setFieldVisibility("hdfcLimitedCode", View.GONE)
            setFieldVisibility("pineLabCode", View.GONE)
        }
    }

    /**
     * The first block demands at least one of the two numbers, and the later blocks check the
     * format of each one that is filled. Each problem is shown as an error on its own element, and
     * false is returned if any check fails.
     */
    override fun validate(): Boolean {
        val partnerGSTINElement = controller!!.getElement("partnerGSTIN")
        val partnerGSTIN = partnerGSTINElement?.fieldConfig?.inputValue
        val panNumberElement = controller!!.getElement("panNumber")
        val panNumber = panNumberElement?.fieldConfig?.inputValue
        var isValid = true

        if(partnerGSTIN.isNotEmptyString() || panNumber.isNotEmptyString()) {
            partnerGSTINElement.setError(null)
            panNumberElement.setError(null)
            isValid = true
        }else{
            if(partnerGSTIN.isNullOrBlankString() || panNumber.isNullOrBlankString()){
                partnerGSTINElement.setError(BaseApplication.getLanguageValueFromKey("pleaseAddAtLeastOneFieldOfGSTOrPanNumber"))
                panNumberElement.setError(BaseApplication.getLanguageValueFromKey("pleaseAddAtLeastOneFieldOfGSTOrPanNumber"))
                isValid = false
            }
        }

        // A format check that fails makes isValid false, whichever field it is on.
        if(partnerGSTIN.isNotEmptyString()){
            if(!isValidGstin(partnerGSTIN!!)){
                partnerGSTINElement.setError(BaseApplication.getLanguageValueFromKey("addCorrectGSTINAlphabetShouldOnlybeinCAPS"))
                isValid = false
            }else{
                // Setting true here cannot undo the missing-number failure, since this branch runs
                // only when a GSTIN is present, in which case the first block already left isValid
                // true.
                isValid = true
            }
        }

        if(panNumber.isNotEmptyString()){
            if(!isValidPan(panNumber!!)){
                panNumberElement.setError(BaseApplication.getLanguageValueFromKey("addCorrectPanNumberAlphabetShouldOnlybeinCAPS"))
                isValid = false
            }
        }

        return isValid
    }

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {

    }

    companion object {

        private val tag = JiopbgNewRetailerVisitFormListener::class.java.simpleName

        private var instance: JiopbgNewRetailerVisitFormListener? = null

        /**
         * Static entry point for Java callers; it returns the same shared instance as getOrCreate.
         */
        @JvmStatic
        fun getInstance(): JiopbgNewRetailerVisitFormListener? {
            return getOrCreate()
        }

        /**
         * Builds the instance on first use and returns that same one afterwards, so the controller
         * set on it is shared by every caller.
         */
        fun getOrCreate(): JiopbgNewRetailerVisitFormListener? {
            if (instance == null) {
                createInstance()
            }

            return instance
        }

        /**
         * Always replaces the shared instance with a new one, dropping the controller held by the
         * old one.
         */
        fun createInstance(): JiopbgNewRetailerVisitFormListener? {
            instance = JiopbgNewRetailerVisitFormListener()
            return instance
        }
    }
}
