/*
 * Shows and hides follow-up questions on a merchant activation form based on Yes/No answers.
 * onFieldChanged uses the event name as the changed field's name, reads the current answers
 * through the form controller, and toggles element views. Answer rules are only applied for the
 * question that changed; no other validation or adapter work is done. A shared instance is kept in
 * the companion.
 */
package ma.dista.activities.poi.formListeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dataRepository.backend.templateAPI.models.FieldInfo
import listeners.ActivityAttacher
import app.helpers.AndroidHelpers
import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener

class Axis180DaysMOJFormListener : FormListener {
    private var formController: FormController? = null

    /**
     * Answers are compared with case-sensitive equals, so "yes" matches none of these values.
     */
    private val yesValue: String = "Yes"
    private val noValue: String = "No"
    private val installedNoValue: String = "No"
    private val installedYesValue: String = "Yes"
    private val helpedYesValue: String = "Yes"
    private val helpedNoValue: String = "No"

    /**
     * These names are used both as element names for controller lookups and as the eventName
     * values onFieldChanged reacts to.
     */
    private val merchantActivatedField: String = "merchantActivated"
    private val merchantAppInstallationField: String = "merchantAppInstallation"
    private val helpedWithActivationField: String = "didYouHelpTheMerchantWithActivation"

    private val notInstallReasonField: String = "notInstallReason"
    private val notActivateReasonField: String = "notActivateReason"

    override fun setController(controller: FormController?) {
        this.formController = controller
    }

    override fun getController(): FormController? = formController

    /**
     * All three answers are read on every call, whatever the event. Because of that, setController
     * must have run and every named element must exist in the form. For example, merchantActivated
     * "No" shows the helped-with-activation question and hides app installation.
     */
    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
        val sections = controller!!.sections
        val fieldValue = fieldInfo.inputValue
        val merchantActivatedValue = controller!!.getElement(merchantActivatedField).fieldConfig.inputValue
        // Yes shows installation and hides helped. No does the reverse. A blank value hides both,
        // and any other value leaves visibility unchanged.
        if(eventName.equals(merchantActivatedField)) {
            if(merchantActivatedValue.equals(yesValue)) {
                controller!!.getElement(merchantAppInstallationField).view.visibility = View.VISIBLE
                controller!!.getElement(helpedWithActivationField).view.visibility = View.GONE
            } else if(merchantActivatedValue.equals(noValue)) {
                controller!!.getElement(helpedWithActivationField).view.visibility = View.VISIBLE
                controller!!.getElement(merchantAppInstallationField).view.visibility = View.GONE
            } else if (AndroidHelpers.isNullOrBlankString(merchantActivatedValue)) {
                controller!!.getElement(helpedWithActivationField).view.visibility = View.GONE
                controller!!.getElement(merchantAppInstallationField).view.visibility = View.GONE
            }
        }
        val helpedActivationValue = controller!!.getElement(helpedWithActivationField).fieldConfig.inputValue
        // No shows installation and both reason fields. Yes shows installation and hides both
        // reasons. A blank value hides all three.
        if(eventName.equals(helpedWithActivationField)) {
            if(helpedActivationValue.equals(helpedNoValue)) {
                controller!!.getElement(merchantAppInstallationField).view.visibility = View.VISIBLE
                controller!!.getElement(notInstallReasonField).view.visibility = View.VISIBLE
                controller!!.getElement(notActivateReasonField).view.visibility = View.VISIBLE
            } else if(helpedActivationValue.equals(helpedYesValue)) {
                controller!!.getElement(merchantAppInstallationField).view.visibility = View.VISIBLE
                controller!!.getElement(notInstallReasonField).view.visibility = View.GONE
                controller!!.getElement(notActivateReasonField).view.visibility = View.GONE
            } else if (AndroidHelpers.isNullOrBlankString(helpedActivationValue)) {
                controller!!.getElement(merchantAppInstallationField).view.visibility = View.GONE
                controller!!.getElement(notInstallReasonField).view.visibility = View.GONE
                controller!!.getElement(notActivateReasonField).view.visibility = View.GONE
            }
        }
        val appInstallValue = controller!!.getElement(merchantAppInstallationField).fieldConfig.inputValue
        // Only notInstallReason is toggled here. A blank or other value leaves it as it is.
        if(eventName.equals(merchantAppInstallationField)) {
            if(appInstallValue.equals(installedNoValue)) {
                controller!!.getElement(notInstallReasonField).view.visibility = View.VISIBLE
            }
            else if(appInstallValue.equals(installedYesValue)) {
                controller!!.getElement(notInstallReasonField).view.visibility = View.GONE
            }

        }
     }

    companion object {
        @JvmStatic
        var instance: Axis180DaysMOJFormListener? = null
            get() {
                if (field == null) {
                    createInstance()
                }
                return field
            }
            private set

        /**
         * Each call replaces the shared instance, so a controller set on the old one is no longer
         * reachable through instance.
         */
        fun createInstance(): Axis180DaysMOJFormListener? {
            instance = Axis180DaysMOJFormListener()
            return instance
        }

        private val tag = Axis180DaysMOJFormListener::class.java.simpleName
    }

    override fun onActivityAttached(mainFormActivity: DynamicFormActivity?) {
        ActivityAttacher.attach(this, mainFormActivity)
    }

    /**
     * This form always passes validation, and bindAdapter does nothing.
     */
    override fun validate(): Boolean {
        return true
    }

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>?) {
    }
}
