/*
 * Resolves a phone number for a configured call action and places the call by one of three routes.
 * execute picks the delegate: a CallEventFactory when the app's package name contains a given
 * substring, otherwise this handler itself. handle stores the view model and customEvent in
 * fields, then works out the number from the action's inputKey. Depending on the case it reads a
 * view model field, the job info, the view's tag map or the entity itself. placeCall then routes
 * on customEvent and reads the stored viewModel, so it depends on handle having run first.
 */
package app.actions4

import action.ActionExecutor
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.callevent.CallEventFactory
import app.config.JobEventViewModel
import app.helpers.AndroidHelpers
import analytics.AnalyticsLogger
import base.activities.PermissionBaseActivity
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.poiAPI.enums.EAVEntityNames
import dataRepository.backend.templateAPI.models.FieldInfo
import fe.NumberTypes
import ma.dista.dynamicViews.EventActivity

open class CallActionHandler : ActionExecutor,ActionHandler {

    /**
     * Used for dialing and permission checks, and cast to the hosting activity when permissions
     * must be requested.
     */
    private var context : Context
    /**
     * Chosen again on every execute call.
     */
    private var actionHandler : ActionHandler? = null
    /**
     * Set on each handle call and read by placeCall; while null, the job-number and asset-contact
     * routes do nothing.
     */
    protected var viewModel: JobEventViewModel<*>? = null
    protected var customEvent: String? = null

    constructor(context : Context){
        this.context = context;
    }

    override fun handle(viewModel: ViewModel, view: View?, actionParams: ActionParams, entityInstance: Any?) {
        this.viewModel = viewModel as JobEventViewModel<*>?

        customEvent = actionParams.customEvent;
        val tag = view?.tag
        val extendedParams = actionParams.getExtendedParams()
        // A String entity counts as the number only in the supervisor branch, because the else
        // branch resets it to null.
        var phoneNumber: String? = entityInstance as? String
        var jobInfo: JobInfo? = null
        if (entityInstance is JobInfo) {
            jobInfo = entityInstance
        }
        var fieldInfo: FieldInfo? = null

        val inputKey: String? = actionParams.inputKey
        // Supervisor case: the AssetMaster field value replaces the number only when it is
        // non-empty and not the key literal itself; otherwise the String entity is kept.
        if ("supervisormobileNo" == inputKey) {
            fieldInfo = this.viewModel?.getFieldInfo(EAVEntityNames.AssetMaster, inputKey)
            if (fieldInfo != null && AndroidHelpers.isNotEmptyString(fieldInfo.inputValue)) {
                if ("supervisormobileNo" != fieldInfo.inputValue) {
                    phoneNumber = fieldInfo.inputValue
                }
            }
        } else {
            phoneNumber = null
            if (jobInfo != null) {
                if (AndroidHelpers.isNullOrBlankString(phoneNumber)) {
                    // check by field name
                    if (AndroidHelpers.isNotNull(jobInfo.getEntityValueByKey(inputKey))) {
                        phoneNumber = jobInfo.getEntityValueByKey(inputKey)
                    } else if (!AndroidHelpers.isNull(jobInfo.getCustomerMobileNo())) {
                        phoneNumber = """${jobInfo.getCustomerMobileNo()}"""
                    } else {
                        phoneNumber = ""
                    }
                }
            } else {
                // The number comes from the view's tag map under the key named by
                // entityIdFieldName. For example, entityIdFieldName "mobile" and tag {"mobile":
                // 12345} give "12345". If the tag is not a HashMap, the number stays null.
                if (AndroidHelpers.isNotEmptyMap(extendedParams)) {
                    val idFieldName = extendedParams!!["entityIdFieldName"]
                    if (AndroidHelpers.isNotNull(tag) && tag is HashMap<*, *>) {
                        var entityInstanceMap : Map<String, Any?> = AndroidHelpers.toHashMap(tag)
                        if (AndroidHelpers.isNotEmptyMap(entityInstanceMap) && entityInstanceMap.containsKey(idFieldName)) {
                            // A present key holding null becomes the text "null" through the
                            // string template.
                            phoneNumber = """${entityInstanceMap[idFieldName]}"""
                        } else {
                            phoneNumber = ""
                        }
                    }
                } else {
                    // A view model field for the action's entityName and inputKey wins; without
                    // one, the value is read from the entity by inputKey.
                    fieldInfo = this.viewModel?.getFieldInfo(actionParams.entityName, inputKey) ?: null
                    phoneNumber =  if (fieldInfo == null) {
                        AndroidHelpers.getFieldValue(entityInstance, inputKey)
                    } else {
                        fieldInfo.inputValue
                    }
                }
            }
        }
        AnalyticsLogger.logVerbose("*** CallEventFactory : phoneNumber : $phoneNumber : inputKey  ; $inputKey")
        placeCall(customEvent, phoneNumber, jobInfo)
    }

    override fun execute(viewModel: ViewModel, view: View?, actionParams: ActionParams, entityInstance: Any?) {
        if (AndroidHelpers.packageNameContains("acko")){
            actionHandler = CallEventFactory(context)
        } else{
            actionHandler = this
        }
        actionHandler!!.handle(viewModel, view, actionParams, entityInstance)
    }

    fun placeCall(customEvent: String?, phoneNumber: String?, jobInfo: JobInfo?) {
        // A phone-number event dials through AndroidHelpers. A job-number event asks the view
        // model to call by job id and is skipped without job info. Any other event goes through
        // the CALL_PHONE check.
        if (NumberTypes.isPhoneNumber(customEvent)) {
            AndroidHelpers.dialOrCallNumber(context, phoneNumber, customEvent)
        } else if (NumberTypes.isJobNumber(customEvent)) {
            if (jobInfo != null) {
                viewModel?.callJobNumbers("""${jobInfo.getJobId()}""")
            }
        } else {
            val eventActivity: PermissionBaseActivity = context as EventActivity<*, *>
            try {
                // Without CALL_PHONE, both permissions are requested and this invocation returns
                // without calling.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    eventActivity.requestMissingPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE))
                } else {
                    viewModel?.callAssetContact(phoneNumber, jobInfo?.jobCode, customEvent)
                }
            } catch (e: Exception) {
                AnalyticsLogger.logError("""${e.message}""")
            }
        }
    }
}
