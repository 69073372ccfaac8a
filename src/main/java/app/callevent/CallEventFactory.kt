/*
 * Works out which phone number a call action should dial and passes it to placeCall with the
 * action's custom event and the entity, when that entity is a JobInfo. handle stores the view
 * model and custom event on inherited fields, then picks one source for the number. The sources
 * are a supervisor field from AssetMaster, a claim-handler event that hands off to the view model,
 * the view's tag map keyed through extendedParams, or a default field lookup. Every path ends in
 * the same placeCall.
 */
package app.callevent

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import app.actions4.CallActionHandler
import app.config.JobEventViewModel
import app.helpers.AndroidHelpers
import analytics.AnalyticsLogger
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.poiAPI.enums.EAVEntityNames
import java.util.HashMap

class CallEventFactory(context: Context) : CallActionHandler(context) {

    override fun handle(
        viewModel: ViewModel, v: View?, actionParams: ActionParams,
        entityInstance: Any?
    ) {
        // The cast throws ClassCastException unless the view model is a JobEventViewModel. It is
        // stored before any branch below reads this.viewModel.
        this.viewModel = viewModel as JobEventViewModel<*>
        customEvent = actionParams.customEvent

        // poiInfo is null unless entityInstance is a JobInfo.
        val poiInfo =
            if (entityInstance is JobInfo) entityInstance else null

        val tag: Any? = v?.tag
        val extendedParams = actionParams.extendedParams
        val phoneNumberObj =
            if (entityInstance is String) entityInstance else null
        val phoneNumberKey = actionParams.inputKey

        // Branches are tried in order: the supervisor key first, then the claim-handler event,
        // then a non-empty extendedParams, then the default. A supervisor key therefore wins even
        // when the claim-handler event is also set.
        val phoneNumber = if ("supervisormobileNo" == phoneNumberKey) {
            val fieldInfo = this.viewModel?.getFieldInfo(
                EAVEntityNames.AssetMaster, phoneNumberKey
            )
            // With no AssetMaster field, the number comes from entityInstance only when that is a
            // String; otherwise it stays null.
            if (fieldInfo == null) {
                phoneNumberObj
            } else fieldInfo.inputValue
        } else if ("CALL_CLAIM_HANDLER_ACKO_API" == actionParams.customEvent) {
            val entityId = poiInfo?.getEntityValueByKey(phoneNumberKey)
            val entityValue = if (AndroidHelpers.isNotNull(entityId) && poiInfo != null) {
                poiInfo.getEntityValueByKey(phoneNumberKey)
            } else null

            // This branch hands the JobInfo value for inputKey to the view model and leaves
            // phoneNumber null for placeCall.
            this.viewModel?.claimAckoCall(entityValue)
            null
        } else
            if (AndroidHelpers.isNotEmptyMap(extendedParams)) {
                // The number is taken from the view's tag map, keyed by the configured field name
                extendedParams?.get("entityIdFieldName").let {
                    // Example: with extendedParams {entityIdFieldName: "mobile"} and tag {mobile:
                    // 12345}, the result is "12345". A tag map without that key gives "", and a
                    // tag that is not a HashMap gives null.
                    if (AndroidHelpers.isNotNull(tag) && tag is HashMap<*, *>) {
                        val params =
                            AndroidHelpers.toHashMap(tag)
                        return@let if (AndroidHelpers.isNotEmptyMap(params)
                            && params.containsKey(it)
                        ) params[it].toString() else ""
                    } else null
                }
            } else {
                // Default path: the field from the action's entity, else phoneNumberKey read from
                // entityInstance.
                val fieldInfo = this.viewModel?.getFieldInfo(
                    actionParams.entityName, phoneNumberKey
                )
                if (fieldInfo == null)
                    AndroidHelpers.getFieldValue(entityInstance, phoneNumberKey)
                else fieldInfo.inputValue
            }
        AnalyticsLogger.logVerbose(
            "*** AckoCallEventFactory : phoneNumber : $phoneNumber : "
                    + "inputKey  : " + phoneNumberKey
        )

        placeCall(customEvent, phoneNumber, poiInfo)
    }
}
