/*
 * Handles agree and disagree events from a terms-and-conditions form: agreeing refreshes the
 * DynamicFormActivity given to setActivity, and disagreeing asks for confirmation before sending a
 * session-expired broadcast. Field changes are ignored and validation always passes.
 */
package ma.dista.activities.poi.formListeners

import dataRepository.backend.templateAPI.models.FieldInfo

import ma.dista.activities.poi.DynamicFormActivity
import ma.poi.controllers.FormController
import ma.poi.inject.FormListener

import app.helpers.DialogHelper
import processors.coreProcessors.eventReceivers.EventBroadcast

import utils.BaseApplication

class TermsAndConditionsFormListener private constructor() : FormListener {

    /**
     * getInstance creates the instance on first call; createInstance replaces it, dropping any
     * activity or controller stored on the old one.
     */
    companion object {
        private var instance: TermsAndConditionsFormListener? = null

        @JvmStatic
        fun getInstance(): TermsAndConditionsFormListener? {
            if (instance == null) {
                createInstance()
            }
            return instance
        }

        fun createInstance(): FormListener? {
            instance = TermsAndConditionsFormListener()
            return instance
        }
    }

    private var formController: FormController? = null
    override fun setController(controller: FormController?) {
        formController = controller
    }
    override fun getController(): FormController? {
        return formController
    }
    /**
     * When null, agree skips the refresh, while disagree still passes null to the dialog and
     * broadcast.
     */
    private var activity: DynamicFormActivity? = null

    /**
     * Returns this so the call can be chained after getInstance.
     */
    fun setActivity(activity: DynamicFormActivity?): TermsAndConditionsFormListener? {
        this.activity = activity
        return this
    }

    override fun notifyEvent(eventName: String, data: String) {
        // Event name and data must both equal the same word, ignoring case; any other pair does
        // nothing.
        if (eventName.equals("agree", true)) {
            if (data.equals("agree", true)) {
                if(activity != null){
                    activity!!.refreshForm()
                }
            }
        } else if (eventName.equals("disagree", true)) {
            if (data.equals("disagree", true)) {
                DialogHelper.showConfirmDialog(activity, BaseApplication.getLanguageValueFromKey("termsAndConditionsWarning"), BaseApplication.getLanguageValueFromKey("disagree"), object : DialogHelper.ConfirmDialogListener {
                    override fun onCancel() {}
                    // Only confirming sends the broadcast; cancelling does nothing.
                    override fun onConfirm() {
                        EventBroadcast.sendSessionExpiredBroadcast(activity)
                    }
                })
            }
        }
    }

    override fun onFieldChanged(eventName: String, fieldInfo: FieldInfo) {
    }

    override fun validate(): Boolean {
        return true
    }
}
