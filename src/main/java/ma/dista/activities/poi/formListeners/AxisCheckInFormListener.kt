/*
 * Form listener for the check-in form that stores the controller it is given and reports itself
 * enabled, but takes no action when a field changes. Its companion keeps one lazily created
 * instance returned by getInstance.
 */
package ma.dista.activities.poi.formListeners

import dataRepository.backend.templateAPI.models.FieldInfo
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener

class AxisCheckInFormListener : FormListener {

    // Single shared instance of the listener
    companion object {
        private val TAG = AxisCheckInFormListener::class.java.simpleName

        private var instance: AxisCheckInFormListener? = null

        @JvmStatic
        fun getInstance(): AxisCheckInFormListener? {
            if (instance == null) createInstance()
            return instance
        }

        /**
         * Each call replaces the stored instance, so later getInstance callers get a listener
         * without the previously set controller.
         */
        fun createInstance(): AxisCheckInFormListener? {
            instance = AxisCheckInFormListener()
            return instance
        }
    }

    private var formController: FormController? = null

    override fun setController(formController: FormController?) {
        this.formController = formController
    }

    override fun getController(): FormController? {
        return formController
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) { }
}
