/*
 * Shows and hides the follow-up fields of a form based on two answers: purposeOfTheVisit and
 * merchantInterestedInSbbOffers. onFieldChanged reads the current answers back from the form
 * elements through the controller rather than from the incoming FieldInfo, then switches view
 * visibility. Every lookup forces the controller to be non-null and uses the element directly. So
 * setController must run before any field change, and all four fields must exist in the form. The
 * remaining calls delegate to IFormListener.FormListenerDefaults, except validate, which always
 * passes.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import listeners.ActivityAttacher
import dataRepository.backend.templateAPI.models.FieldInfo
import app.helpers.AndroidHelpers
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.poi.template.models.TemplateRules
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener
import ma.poi.inject.IFormListener

class AxisSBBLoanFormListener : FormListener {
    private var formController: FormController? = null

    // Option values
    private val sbbOfferLabel = "SBB offer"
    /**
     * These option texts, together with sbbOfferLabel above, are compared with == against stored
     * input values. Matching is therefore exact and case-sensitive.
     */
    private val followUpLabel = "Follow up"
    private val interestedIneligibleLabel = "Interested but ineligible"
    private val noValue = "No"
    private val yesValue = "Yes"

    // Field ids
    private val purposeFieldId = "purposeOfTheVisit"
    /**
     * The field ids, together with purposeFieldId above, serve both as event names matched in
     * onFieldChanged and as element names looked up through the controller.
     */
    private val sbbInterestFieldId = "merchantInterestedInSbbOffers"
    private val feedbackFieldId = "merchantFeedback"
    private val reasonsFieldId = "reasonsForNotInterested"

    /**
     * getInstance creates the shared listener lazily. create always replaces it, which drops the
     * controller stored on the previous instance.
     */
    companion object InstanceHolder {
        private val TAG = AxisSBBLoanFormListener::class.java.simpleName
        private var instance: AxisSBBLoanFormListener? = null

        @JvmStatic
        fun getInstance(): AxisSBBLoanFormListener? {
            if (instance == null) {
                create()
            }
            return instance
        }

        fun create(): AxisSBBLoanFormListener? {
            instance = AxisSBBLoanFormListener()
            return instance
        }
    }

    /**
     * Two independent steps run on every change. Each step acts only when the event name equals
     * its own field id.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        val sections = getController()!!.sections

        val eventValue = fieldInfo.inputValue
        val purposeValue =
            getController()!!.getElement(purposeFieldId).fieldConfig.inputValue

        // purposeOfTheVisit section
        if (eventName == purposeFieldId) {
            // SBB offer reveals the interest question. A blank purpose hides the interest question
            // along with feedback and reasons. Any other non-blank purpose leaves visibility
            // unchanged.
            if (purposeValue == sbbOfferLabel) {
                getController()!!.getElement(sbbInterestFieldId).view.visibility = View.VISIBLE
            }
            else {
                if (AndroidHelpers.isNullOrBlankString(purposeValue)) {
                    getController()!!.getElement(sbbInterestFieldId).view.visibility = View.GONE
                    getController()!!.getElement(feedbackFieldId).view.visibility = View.GONE
                    getController()!!.getElement(reasonsFieldId).view.visibility = View.GONE
                }
            }
        }

        // sbbInterestFieldId section
        val sbbInterestValue =
            getController()!!.getElement(sbbInterestFieldId).fieldConfig.inputValue
        // Only visibility is reset by a blank purpose, so the interest answer read here keeps
        // whatever value was last stored.
        if (eventName == sbbInterestFieldId) {
            when (sbbInterestValue) {
                // Follow up, Interested but ineligible and Yes ask for feedback only. For example,
                // Yes shows feedback and hides reasons.
                followUpLabel, interestedIneligibleLabel, yesValue -> {
                    getController()!!.getElement(feedbackFieldId).view.visibility = View.VISIBLE
                    getController()!!.getElement(reasonsFieldId).view.visibility = View.GONE
                }

                // No asks for both feedback and the reasons field. For example, SBB offer followed
                // by No leaves interest, feedback and reasons all visible.
                noValue -> {
                    getController()!!.getElement(feedbackFieldId).view.visibility = View.VISIBLE
                    getController()!!.getElement(reasonsFieldId).view.visibility = View.VISIBLE

                }

                else -> {
                    // A blank answer hides both follow-ups. An unlisted non-blank value leaves
                    // them as they were.
                    if (AndroidHelpers.isNullOrBlankString(sbbInterestValue)) {
                        getController()!!.getElement(feedbackFieldId).view.visibility = View.GONE
                        getController()!!.getElement(reasonsFieldId).view.visibility = View.GONE
                    }
                }
            }
        }

    }

    override fun getInjectedValues(): MutableMap<String, Any> {
        return IFormListener.FormListenerDefaults.getInjectedValues(this)
    }

    override fun setController(controller: FormController?) {
        formController = controller
    }

    override fun getEnabledState(): LiveData<Boolean> {
        return IFormListener.FormListenerDefaults.getEnabledState(this)
    }

    /**
     * Always passes, because visibility is the only rule this listener applies.
     */
    override fun validate(): Boolean {

        return true

    }

    override fun putValue(key: String?, value: Any?) {
        IFormListener.FormListenerDefaults.putValue(this, key, value)
    }

    override fun setTemplateRules(rules: TemplateRules?) {
        IFormListener.FormListenerDefaults.setTemplateRules(this, rules)
    }

    override fun getController(): FormController? {
        return formController
    }

    override fun getLoadingState(): LiveData<Boolean>? {
        return IFormListener.FormListenerDefaults.getLoadingState(this)
    }

    override fun notifyEvent(eventName: String, data: String) {
        return IFormListener.FormListenerDefaults.notifyEvent(this, eventName, data)
    }

    override fun getValues(): MutableMap<String, Any> {
        return IFormListener.FormListenerDefaults.getValues(this)
    }

    override fun onActivityAttached(attachedActivity: DynamicFormActivity?) {
        ActivityAttacher.attach(this, attachedActivity)
    }

    override fun setValues(values: Map<String, Any>?) {
        return IFormListener.FormListenerDefaults.setValues(this, values)
    }

    override fun setInjectedValues(injectedValues: Map<String, Any>?) {
        return IFormListener.FormListenerDefaults.setInjectedValues(this, injectedValues)
    }
    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {

    }
}
