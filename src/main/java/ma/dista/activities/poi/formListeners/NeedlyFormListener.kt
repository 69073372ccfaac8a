/*
 * Turns other form fields on or off when one of two yes/no fields changes, and checks the date
 * field as a birth date before the form is accepted. One shared instance holds the FormController,
 * which must be set through setController before onFieldChanged or validate can find any element.
 * While the controller is null, every lookup yields null: onFieldChanged changes nothing and
 * validate returns true. Flags are read back from the form's stored input value, not from the
 * FieldInfo passed in.
 */
package ma.dista.activities.poi.formListeners

import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.enums.DateWrapper

import java.util.Locale

import ma.poi.controllers.FormController
import ma.poi.controllers.FormElementController
import ma.poi.inject.FormListener

import utils.BaseApplication

import vo.AgeCalculator

import app.helpers.isNotEmptyString
import app.helpers.isNotNull
import app.helpers.isNullOrBlankString

import analytics.AnalyticsLogger

class NeedlyFormListener private constructor() : FormListener {

    private var controller: FormController? = null

    override fun getController(): FormController? = controller

    override fun setController(controller: FormController?) {
        this.controller = controller
    }

    companion object {

        private var instance: NeedlyFormListener? = null
        private val TAG = NeedlyFormListener::class.java.simpleName

        @JvmStatic
        fun getInstance(): FormListener? {
            return instance ?: createInstance()
        }

        /**
         * Replaces any existing instance, so the controller set on the old object is dropped,
         * while getInstance keeps returning the same object once one exists.
         */
        fun createInstance(): FormListener? {
            instance = NeedlyFormListener()
            return instance
        }
    }

    private fun findElement(elementName: String): FormElementController? {
        return controller?.getElement(elementName)
    }

    private fun findElementInSection(sectionName: String, elementName: String): FormElementController? {
        return controller?.getElement(sectionName, elementName)
    }

    private fun findFieldInfo(elementName: String): FieldInfo? {
        return findElement(elementName)?.fieldConfig
    }

    private fun findFieldInfoInSection(sectionName: String, elementName: String): FieldInfo? {
        return findElementInSection(sectionName, elementName)?.fieldConfig
    }

    /**
     * With a null or blank sectionName the key is looked up at form level, otherwise inside that
     * section. A missing field or an empty value gives false. Any other value counts as true only
     * if it reads "true" in some letter case, so "1" or "yes" give false.
     */
    private fun isFlagSet(sectionName: String?, key: String): Boolean {
        var flag = false
        val fieldInfo: FieldInfo? = when {
            sectionName.isNullOrBlankString() -> findFieldInfo(key)
            else -> findFieldInfoInSection(sectionName!!, key)
        }

        if (fieldInfo == null)
            return flag

        val value = fieldInfo.inputValue
        if (value.isNullOrEmpty())
            return flag

        try {
            flag = value.lowercase(Locale.getDefault()).toBoolean()
        } catch (e: Exception) {
            AnalyticsLogger.logErrorWithTag(TAG, "getFieldValueByElementName : ${e.message}")
        }
        return flag
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        var flag = false
        when {
            eventName.equals("isLeaveAtDoorTypeDelivery", ignoreCase = true) -> {
                flag = isFlagSet(null, eventName)
                val imageCapture = findFieldInfo("imageCapture")
                val verifyCustomer = findFieldInfo("verifyCustomer")
                // Leave-at-door true makes imageCapture active and verifyCustomer inactive, and
                // false does the reverse. If imageCapture is missing, the method returns before
                // verifyCustomer is touched.
                imageCapture?.setInactive(!flag) ?: return
                verifyCustomer?.setInactive(flag) ?: return
            }
            eventName.equals("isAdultReceipientRequired", ignoreCase = true) -> {
                flag = isFlagSet(null, eventName)
                val date = findFieldInfo("date")
                date?.setInactive(!flag)
            }
        }
    }

    /**
     * A missing or empty date element passes. A well-formed date of someone 18 or older clears the
     * element's error to an empty string and returns true; under 18 it shows the 18+ message and
     * returns false. Every other outcome sets an error and returns false.
     */
    override fun validate(): Boolean {
        var valid = true
        val element = findElement("date")
        val dateField = if (element.isNotNull()) element!!.fieldConfig else null
        if (dateField != null && dateField.inputValue.isNotEmptyString()) {
            val inputValue = dateField.inputValue
            // Accepts only dd/MM/yyyy dates of a person aged 18 or more; a future date gives a negative age
            val errorMessage = if (Regex("^(0[1-9]|[12][0-9]|3[01])(/)(0[1-9]|1[012])(/)(19|20)\\d\\d$").matches(inputValue)) {
                val date = DateWrapper.getDateFromInput("dd/MM/yyyy", inputValue)
                val age = AgeCalculator.calculateAge(date)
                when {
                    age.years >= 0 -> {
                        when {
                            age.years < 18 -> {
                                valid = false
                            }
                        }
                        element!!.setError(if (!valid) BaseApplication.getLanguageValueFromKey("userMustBe18+") else "")
                        return valid
                    }
                    age.years >= 0 -> {
                        element!!.setError(if (!valid) BaseApplication.getLanguageValueFromKey("userMustBe18+") else "")
                        return valid
                    }
                    else -> BaseApplication.getLanguageValueFromKey("futureDateNotAllowed")
                }
            } else dateField.fieldErrorMessage
            element!!.setError(errorMessage)
            return false
        }
        return true
    }


}
