/*
 * Shows or hides the follow-up fields of an insurance interest question. setController stores the
 * FormController, and onFieldChanged reads the stored interest answer from it. That answer picks
 * either the reason view or the online-process view, or hides both. A single instance is created
 * lazily in the companion object and shared with every getInstance caller, together with its
 * controller.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AndroidHelpers
import dataRepository.backend.templateAPI.models.FieldInfo
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener

class Axis180DaysStage5FormListener : FormListener {
    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
    }

    // Single shared instance of the listener
    companion object {
        private val TAG = Axis180DaysStage5FormListener::class.java.simpleName

        private var instance: Axis180DaysStage5FormListener? = null

        @JvmStatic
        fun getInstance(): Axis180DaysStage5FormListener? {
            if (instance == null) createInstance()
            return instance
        }

        /**
         * Replaces the stored instance unconditionally, so a new listener starts without the
         * controller of the one it replaces.
         */
        fun createInstance(): Axis180DaysStage5FormListener? {
            instance = Axis180DaysStage5FormListener()
            return instance
        }
    }

    private var formController: FormController? = null

    private val interestKey = "interestedInInsurance"
    private val yesValue = "Yes"
    private val noValue = "No"

    private val reasonKey = "reason"

    private val onlineProcessKey = "onlineProcess"


    override fun setController(formController: FormController?) {
        this.formController = formController
    }

    override fun getController(): FormController? {
        return formController
    }

    override fun isEnabled(): Boolean {
        return true
    }


    /**
     * Needs a non-null controller from setController beforehand, or the !! calls throw
     * NullPointerException. The interest element is looked up on every event, not only its own.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {

        val sections = getController()!!.sections


        // Get the value of the field
        val value: String? = fieldInfo.inputValue

        // Get the value of the interest field
        var interestInputValue: String? = getController()!!.getElement(interestKey).fieldConfig.inputValue

        // Interest in insurance
        if (eventName == interestKey) {
            // Exact, case-sensitive matching: "Yes" shows the online-process field, "No" shows
            // reason, and null or blank hides both, while any other text leaves the current
            // visibility in place.
            if (interestInputValue == yesValue) {
                getController()!!.getElement(reasonKey).view.visibility = View.GONE
                getController()!!.getElement(onlineProcessKey).view.visibility = View.VISIBLE
            } else if (interestInputValue == noValue) {
                getController()!!.getElement(reasonKey).view.visibility = View.VISIBLE
                getController()!!.getElement(onlineProcessKey).view.visibility = View.GONE
            } else if (AndroidHelpers.isNullOrBlankString(interestInputValue)) {
                getController()!!.getElement(reasonKey).view.visibility = View.GONE
                getController()!!.getElement(onlineProcessKey).view.visibility = View.GONE
            }
        }
    }

}
