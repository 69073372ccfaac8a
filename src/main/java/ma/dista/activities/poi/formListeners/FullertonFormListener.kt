/*
 * Checks that the date entered in "startTripdate" is earlier than the one in "endTripdate" and, if
 * it is not, shows an error on the end field and fails validation. The form controller has to be
 * set through setController before validate can check anything. Until then, and whenever either
 * field is missing or blank, validation passes. The companion object keeps one instance, so a
 * controller set on it is seen by every caller of getInstance until createInstance replaces that
 * instance.
 */
package ma.dista.activities.poi.formListeners

import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.enums.DateWrapper

import app.helpers.AndroidHelpers

import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.controllers.LabeledFieldController
import ma.poi.inject.FormListener

import listeners.ActivityAttacher

import utils.BaseApplication

class FullertonFormListener private constructor(): FormListener{

    companion object{
        private var instance: FullertonFormListener? = null

        @JvmStatic
        fun getInstance(): FormListener? {
            // The instance is created on the first call and the same one is returned after that.
            return if (instance == null) createInstance() else instance
        }

        /**
         * Always builds a new listener and overwrites the stored one, which drops any controller
         * set on the old instance.
         */
        fun createInstance(): FormListener? {
            instance = FullertonFormListener()
            return instance
        }
    }

    private var formController: FormController? = null

    override fun setController(formController: FormController?) {
        this.formController = formController
    }

    override fun validate(): Boolean {
        if(getController() == null){
            // With no controller there are no fields to read, so the form is treated as valid.
            return true;
        }

        val startInputElement = getController()!!.getElement("startTripdate")
        val endInputElement = getController()!!.getElement("endTripdate")

        // if either element is missing there is nothing to validate
        if(startInputElement == null || endInputElement == null)
            return true

        // The cast is done before the try so that the catch block can put its error on the end
        // field.
        val endInput = endInputElement as LabeledFieldController

        try {
            val fieldConfig = startInputElement.fieldConfig
            val startTime = fieldConfig.inputValue;
            val endTime = endInputElement.fieldConfig.inputValue;

            if (AndroidHelpers.isNotEmptyString(startTime) && AndroidHelpers.isNotEmptyString(endTime)){
                // Both values are parsed with the start field's format, so the end field's input
                // has to follow that same format.
                val startDate = DateWrapper.getDateFromInput(fieldConfig.javaDateTimeFormat, startTime)
                val endDate = DateWrapper.getDateFromInput(fieldConfig.javaDateTimeFormat, endTime)
                // A result of zero fails too, so equal start and end dates are rejected and the
                // end date must be strictly later.
                if(startDate.compareTo(endDate) >= 0){
                    endInput.setError(BaseApplication.getLanguageValueFromKey("endTripDateErrorMessage"));
                    return false
                }
            }
        }catch (e: Exception){
            // Any parse or compare failure makes the form invalid, and the exception message is
            // appended to the error text.
            endInput.setError("Invalid Input" + e.message)
            e.printStackTrace()
            return false
        }
        return true
    }

    override fun getController(): FormController? {
        return formController
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {}

    override fun onActivityAttached(activity: DynamicFormActivity?) {
        ActivityAttacher.attach(this, activity)
    }

}
