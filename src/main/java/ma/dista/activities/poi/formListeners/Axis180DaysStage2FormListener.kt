/*
 * Shows or hides two follow-up fields depending on how the savings-account interest question is
 * answered. The form framework passes in a FormController through setController. onFieldChanged
 * later reads the current answer from that controller and switches the reason and next-step views
 * between VISIBLE and GONE. A companion object keeps one lazily created instance, so every caller
 * of getInstance shares it and the controller stored on it.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AndroidHelpers
import dataRepository.backend.templateAPI.models.FieldInfo
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener

class Axis180DaysStage2FormListener : FormListener {
    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
    }

    // Single shared instance of the listener
    companion object {
        private val TAG = Axis180DaysStage2FormListener::class.java.simpleName

        private var instance: Axis180DaysStage2FormListener? = null

        @JvmStatic
        fun getInstance(): Axis180DaysStage2FormListener? {
            if (instance == null) createInstance()
            return instance
        }

        /**
         * Each call replaces the stored instance, so a listener fetched earlier keeps its own
         * controller, while later getInstance calls return the new one with no controller set.
         */
        fun createInstance(): Axis180DaysStage2FormListener? {
            instance = Axis180DaysStage2FormListener()
            return instance
        }
    }

    private var formController: FormController? = null

    private val interestKey = "interestedInSavingsAccount"
    private val yesValue = "Yes"
    private val noValue = "No"

    private val reasonKey = "reason"

    private val nextStepKey = "nextStepTaken"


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
     * A non-null controller must have been set before this runs, otherwise each !! throws
     * NullPointerException; the interest element is also looked up on every event, even unrelated
     * ones.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {

        val sections = getController()!!.sections


        // Get the value of the field
        val value: String? = fieldInfo.inputValue

        // Get the value of the interest field
        var interestInputValue: String? = getController()!!.getElement(interestKey).fieldConfig.inputValue

        // Interest in account opening
        if (eventName == interestKey) {
            // The answer comes from the interest element's config, not from fieldInfo, and the
            // match is case-sensitive: "No" shows reason, "Yes" shows next step, and null or blank
            // hides both, while text such as "yes" matches no branch and leaves both views as they
            // were.
            if (interestInputValue == noValue) {
                getController()!!.getElement(reasonKey).view.visibility = View.VISIBLE
                getController()!!.getElement(nextStepKey).view.visibility = View.GONE
            } else if (interestInputValue == yesValue) {
                getController()!!.getElement(reasonKey).view.visibility = View.GONE
                getController()!!.getElement(nextStepKey).view.visibility = View.VISIBLE
            } else if (AndroidHelpers.isNullOrBlankString(interestInputValue)) {
                getController()!!.getElement(reasonKey).view.visibility = View.GONE
                getController()!!.getElement(nextStepKey).view.visibility = View.GONE
            }
        }
    }

}
