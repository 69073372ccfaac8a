/*
 * Controls the follow-up fields of a credit-card interest question and the CRM-lead question that
 * follows it. After setController stores a FormController, each onFieldChanged call reads the
 * current answers back from that controller rather than from the event payload. It then toggles
 * the shared reason view and the lead view between VISIBLE and GONE. One lazily built instance
 * lives in the companion, so its stored controller is shared by every getInstance caller.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AndroidHelpers
import dataRepository.backend.templateAPI.models.FieldInfo
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener

class Axis180DaysStage4FormListener : FormListener {

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
    }

    // Single shared instance of the listener
    companion object {
        private val TAG = Axis180DaysStage4FormListener::class.java.simpleName

        private var instance: Axis180DaysStage4FormListener? = null

        @JvmStatic
        fun getInstance(): Axis180DaysStage4FormListener? {
            if (instance == null) createInstance()
            return instance
        }

        /**
         * Always builds a fresh listener and replaces the stored one, dropping the controller held
         * by the previous instance for later getInstance callers.
         */
        fun createInstance(): Axis180DaysStage4FormListener? {
            instance = Axis180DaysStage4FormListener()
            return instance
        }
    }

    private var formController: FormController? = null

    private val interestKey = "interestedInCreditCard"
    private val yesValue = "Yes"
    private val noValue = "No"

    private val reasonKey = "reason"

    private val crmLeadKey = "leadInCrm"
    private val crmYesValue = "Yes"
    private val crmNoValue = "No"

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
     * setController must have supplied a non-null controller first, or the first !! throws
     * NullPointerException.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {

        val sections = getController()!!.sections


        // Get the value of the field
        val value: String? = fieldInfo.inputValue

        // Get the value of the interest field
        var interestInputValue: String? = getController()!!.getElement(interestKey).fieldConfig.inputValue

        // Interest in a credit card
        if (eventName == interestKey) {
            // Comparison is exact and case-sensitive: "Yes" leads to the lead question, "No" asks
            // for a reason, and null or blank hides both. Any other value, for example "YES",
            // changes nothing.
            if (interestInputValue == yesValue) {
                getController()!!.getElement(reasonKey).view.visibility = View.GONE
                getController()!!.getElement(crmLeadKey).view.visibility = View.VISIBLE
            } else if (interestInputValue == noValue) {
                getController()!!.getElement(reasonKey).view.visibility = View.VISIBLE
                getController()!!.getElement(crmLeadKey).view.visibility = View.GONE
            } else if (AndroidHelpers.isNullOrBlankString(interestInputValue)) {
                getController()!!.getElement(reasonKey).view.visibility = View.GONE
                getController()!!.getElement(crmLeadKey).view.visibility = View.GONE
            }
        }

        // Read unconditionally on every event, so the lead element is looked up even when the
        // change came from another field.
        var crmLeadInputValue: String? = getController()!!.getElement(crmLeadKey).fieldConfig.inputValue
        // Lead in CRM
        if (eventName == crmLeadKey) {
            // The reason view is driven by both questions: a "No" here shows it even though the
            // interest answer "Yes" hid it, and a "Yes" or blank here hides it again. Because
            // eventName matches at most one key, only one block runs per call.
            if (crmLeadInputValue == crmNoValue) {
                getController()!!.getElement(reasonKey).view.visibility = View.VISIBLE
            } else if (crmLeadInputValue == crmYesValue) {
                getController()!!.getElement(reasonKey).view.visibility = View.GONE
            } else if (AndroidHelpers.isNullOrBlankString(crmLeadInputValue)) {
                getController()!!.getElement(reasonKey).view.visibility = View.GONE
            }
        }
    }

}
