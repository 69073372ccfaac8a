/*
 * Turns a configured action into a screen launch. perform reads the event from ActionParams and,
 * only for the "ACTIVITY" event, loads the target class by name, builds an Intent, and fills it
 * with extras chosen per target class from extendedParams, extendedParamsV2, the view's tag, the
 * passed data and stored preferences. Some branches swap the intent for a navigation-flow target
 * or return early, skipping the shared steps. The shared steps then add config params, enabled job
 * actions, tag-mapped extras and view-model field values before the activity is started and, if
 * configured, finished. Any exception on this path is caught and printed, so nothing is launched.
 */
package app.actions3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel

import com.google.gson.internal.LinkedTreeMap

import dataRepository.backend.assetAPI.models.AssetInfo
import dataRepository.backend.chatAPI.models.ChatEntityName
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.enums.JobState
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.preferences.ISharedPref
import dataRepository.preferences.SharedPref

import intentFactory.IntentFactory

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import ma.dista.activities.DistaWebViewActivity
import ma.dista.activities.additionaldetailsview.AdditionalDetailsActivity
import ma.dista.activities.bottomSheet.BottomSheetActivity
import ma.dista.activities.calendarActivity.CalendarActivity
import ma.dista.activities.chat.GroupChatActivity
import ma.dista.activities.checkinV2.CheckinActivityV2
import ma.dista.activities.jobReschedule.JobRescheduleActivity
import ma.dista.activities.poi.fragment.DynamicFormFragment
import ma.dista.activities.poi.surveyForms.SurveyFormsActivity
import ma.dista.activities.poimapsview.POIMapViewActivity
import ma.dista.activities.reports.ReportsActivity
import ma.dista.activities.searchEntity.view.SearchEntityItemActivity
import ma.dista.activities.searchFilters.SearchFilterActivity
import ma.dista.activities.templateView.TemplateViewActivity
import ma.dista.jobs.jobDetails.JobDetailActivity
import ma.dista.jobs.jobStatusHistory.JobStatusHistoryActivity
import ma.dista.jobs.listing.JobListingActivity

import app.jobs2.JobMapper

import app.config.JobEventViewModel

import app.json.AppConstants

import app.helpers.AndroidHelpers.getFieldsAsMap
import app.helpers.AndroidHelpers.getFieldValue
import app.helpers.AndroidHelpers.isNotEmptyList
import app.helpers.AndroidHelpers.isNotEmptyMap
import app.helpers.AndroidHelpers.isNotNull
import app.helpers.AndroidHelpers.isNull
import app.helpers.AndroidHelpers.isNullOrEmptyMap
import app.helpers.AndroidHelpers.resolvePlaceholders
import app.helpers.AndroidHelpers.toHashMap

import analytics.AnalyticsLogger

import app.map.MapViewDataHolder

import app.chat.ChatConfig

import event.action.ActionHandler

/**
 * Handles actions on behalf of one screen. The Context passed in is treated as the Activity that
 * starts and finishes screens.
 */
class ActionLauncher(context: Context) : ActionHandler {

    /**
     * The cast runs at construction, so a Context that is not an Activity throws before any action
     * is handled.
     */
    private val activity = context as Activity

    /**
     * Each entry maps an extra key to a field name looked up through the view model's getFieldInfo
     * for the action's entity. A found field always writes its input value, replacing an earlier
     * extra with that key. Otherwise the literal config value is used only as a fallback. For
     * example, {"title": "jobTitle"} sends the field's input when jobTitle exists, else "jobTitle"
     * if no title extra is set yet. The viewModel must be a JobEventViewModel or the cast throws.
     */
    private fun copyFieldExtras(fieldExtras: Map<String, String>, actionParams: ActionParams, intent: Intent, viewModel: ViewModel) {
        fieldExtras.forEach(action = {
            val jobFieldInfo = (viewModel as JobEventViewModel<*>).getFieldInfo(actionParams.entityName, it.value)
            if (isNotNull(jobFieldInfo)) {
                intent.putExtra(it.key, jobFieldInfo?.inputValue)
            } else {
                // Checks extras already on the intent, so values set earlier in perform win over
                // the literal config text.
                val value = intent.extras?.get(it.key)
                if (isNull(value)) {
                    intent.putExtra(it.key, it.value)
                }
            }
        })
    }

    /**
     * Only the "ACTIVITY" event does anything here. Every other event, including the terms
     * replacement, falls through the when without effect. data may be a JobInfo, an AssetInfo or a
     * HashMap, and each shape is read differently by the branches below.
     */
    override fun perform(
        viewModel: ViewModel,
        view: View?,
        actionParams: ActionParams,
        data: Any?
    ) {
        val sharedPref: ISharedPref = SharedPref.getInstance(activity)
        var event = actionParams.customEvent
        // Starts as the configured inputKey. The reports branch may replace it with a dashboard id
        // from the tag before sending it as dashboardId.
        var entityName: String? = actionParams.inputKey
        val extendedParams = actionParams.extendedParams
        val extendedParamsV2 = actionParams.extendedParamsV2

        // Stays null unless data is a JobInfo. The reschedule branch builds one from tag values
        // when it is missing.
        var jobInfo: JobInfo? = null
        if (data is JobInfo) {
            jobInfo = data
        }

        // Falls back to the asset stored in preferences when data is not an AssetInfo.
        var assetInfo: AssetInfo? = data as? AssetInfo ?: SharedPref.getInstance(activity).assetInfo
        // The view's tag takes priority over data. data is only used when it is a HashMap, so
        // dataTag is null when there is no tag and data is anything else.
        val dataTag = if (view?.tag != null) view?.tag else if (data is HashMap<*, *>) data else null
        val tncView = "APP_TERMS_AND_CONDITIONS"
        // While the terms are not agreed the event is replaced, so no activity gets launched
        if (sharedPref.enabledViewsContains(tncView) && isNotNull(assetInfo!!.tncAgreed) && assetInfo.tncAgreed == false) {
            event = tncView

        }
        var intent: Intent


        when (event) {
            "ACTIVITY" -> {
                try {
                    // activityClass must be a fully qualified class name. An unknown name throws
                    // ClassNotFoundException, which the outer catch prints, so nothing launches.
                    val activityClass: Class<*> = Class.forName(actionParams.activityClass)
                    intent = Intent(activity, activityClass)
                    // A String tag on a present view becomes the title. The same value is passed
                    // to addExtendedParamsToIntent further down.
                    val activityTitle =
                        if (isNotNull(view) && dataTag is String) dataTag else null
                    if (isNotNull(activityTitle)) {
                        intent.putExtra("activityTitle", activityTitle)
                    }
                    // Null when data was not a JobInfo. Several branches below overwrite job_id
                    // with a Long.
                    intent.putExtra("job_id", jobInfo?.jobId)
                    val assetId: Long = sharedPref.getAssetId()
                    // Default asset id from preferences. The job listing branch may put a
                    // different one under the same key.
                    intent.putExtra("assetId", assetId)

                    if (JobListingActivity::class.java == activityClass) {
                        // check and open activityAssetStatusCheckinEnabled here
                        val checkinFlag = isNullOrEmptyMap(extendedParams) || "true".equals(extendedParams["activityAssetStatusCheckinEnabled"], true)

                        // The flag is true when extendedParams is empty, or when
                        // activityAssetStatusCheckinEnabled equals "true" ignoring case. With a
                        // checked-out asset the user goes to check-in and the current screen
                        // finishes instead of opening the listing.
                        if (checkinFlag && sharedPref.isCheckout()) {
                            activity.startActivity(CheckinActivityV2.createIntent(activity))
                            activity.finish()
                            return
                        }

                        // The configured flow for the job listing screen may return a different
                        // intent. Every extra written after this call goes to the returned intent.
                        val flowMap = sharedPref.getScreenNavigationFlows("JOB_LISTING_SCREEN", null)
                        intent = sharedPref.getTargetActivityIntent(activity, flowMap, intent)

                        // Config names which tag key holds the asset id. For example, {"assetId":
                        // "ownerAssetId"} with a tag {ownerAssetId: 42} sends 42.
                        val assetIdKey = extendedParams["assetId"]
                        var taggedData: HashMap<String, Any?>?
                        taggedData = if (isNotNull(dataTag) && dataTag is HashMap<*, *>) {
                            toHashMap(dataTag)
                        } else {
                            null
                        }

                        // The tag value goes through toString and toLong. Non-numeric text throws
                        // and the outer catch stops the launch. When the map or key is absent, the
                        // preference asset id is used.
                        val assetIdFinal: Long = if (isNotEmptyMap(taggedData) && taggedData!!.containsKey(assetIdKey)) {
                            (taggedData[(assetIdKey)].toString()).toLong()
                        } else {
                            sharedPref.getAssetId()
                        }
                        intent.putExtra("assetId", assetIdFinal)

                    } else if (JobRescheduleActivity::class.java == activityClass) {
                        // Each of these config values names a tag key. Values come from the tag
                        // when it has that key, else from jobInfo, which must then be non-null.
                        val jobIdKey = extendedParams["job_id"]
                        val jobStatusIdKey = extendedParams["jobStatusId"]
                        val jobStateKey = extendedParams["jobState"]
                        val allowedJobStatusId = extendedParams["allowedJobStatusId"]
                        val allowedJobState = extendedParams["allowedJobState"]
                        val taggedData: HashMap<String, Any?>? = if (isNotNull(dataTag) && dataTag is HashMap<*, *>) {
                            toHashMap(dataTag)
                        } else {
                            null
                        }

                        val jobIdValue: Long = if (isNotEmptyMap(taggedData) && taggedData!!.containsKey(jobIdKey)) {
                            taggedData[jobIdKey].toString().toLong()
                        } else {
                            jobInfo!!.jobId
                        }
                        intent.putExtra("job_id", jobIdValue)
                        val jobStatusIdValue: Long? = if (isNotEmptyMap(taggedData) && taggedData!!.containsKey(jobStatusIdKey)) {
                            taggedData[jobStatusIdKey].toString().toLong()
                        } else {
                            jobInfo!!.jobStatusId
                        }
                        val jobStateValue: String = if (isNotEmptyMap(taggedData) && taggedData!!.containsKey(jobStateKey)) {
                            taggedData[jobStateKey].toString()
                        } else {
                            jobInfo!!.jobState.name
                        }
                        // Copied only from the tag. Without it an empty string is sent.
                        val emailId: String? = if (isNotEmptyMap(taggedData) && taggedData!!.containsKey("emailId")) {
                            taggedData["emailId"] as String?
                        } else {
                            ""
                        }
                        intent.putExtra("emailId", emailId)
                        // When data was not a JobInfo, one is built from the resolved id, status
                        // id and state. JobState.valueOf needs the exact enum constant name.
                        if (jobInfo == null) {
                            jobInfo = JobMapper.createJobInfo(jobIdValue, jobStatusIdValue, JobState.valueOf(jobStateValue))
                        }
                        // If config names a jobStatusId key, the target status comes from
                        // allowedJobStatusId and allowedJobState, and both must then be present in
                        // config. Otherwise the job's current status id, status and state are
                        // used.
                        val jobStatusInfo = if (isNotNull(jobStatusIdKey)) {
                            JobStatusInfo(allowedJobStatusId!!.toLong(), null, JobState.valueOf(allowedJobState!!))
                        } else {
                            JobStatusInfo(jobInfo!!.jobStatusId, jobInfo.jobStatus, jobInfo.jobState)
                        }
                        // Both objects are sent as Gson JSON strings, not as parcelable objects.
                        intent.putExtra(DynamicFormFragment.getJobStatusInfoExtraKey(), AppConstants.gson.toJson(jobStatusInfo))
                        intent.putExtra("extra_job_info", AppConstants.gson.toJson(jobInfo))
                    } else if (TemplateViewActivity::class.java == activityClass) {
                        // entityName --> templateId
                        intent.putExtra("templateId", entityName)
                        // viewInfoName is forwarded as configured, possibly null.
                        val viewInfoName = extendedParams["viewInfoName"]
                        intent.putExtra("viewInfoName", viewInfoName)
                    } else if (GroupChatActivity::class.java == activityClass) {
                        // A map tag may carry the job id as "job_id" or "jobId", and it must be a
                        // String for the cast. Without a map tag, jobInfo must supply the id.
                        val jobKey: Long? = if (dataTag is HashMap<*, *>) {
                            val jobIdString = if (dataTag.containsKey("job_id")) {
                                dataTag["job_id"] as String
                            } else {
                                dataTag["jobId"] as String
                            }
                            jobIdString.toLong()
                        } else {
                            jobInfo!!.jobId
                        }
                        // Defaults to "LEGACY_CHAT" when config has no chatType.
                        val chatType = extendedParams["chatType"] ?: "LEGACY_CHAT"
                        val entityName = ChatEntityName.JOB
                        // Path built from the client id, the entity name and the job id. For
                        // example, client 7 and job 12 give "/clients/7/CHAT/<entity>/12".
                        val key = "/clients/${sharedPref.getClientId()}/CHAT/${entityName}/$jobKey"
                        // The group is keyed by the current asset's id and name. The job id serves
                        // as both job id and group id.
                        val chatGroupConfig = ChatConfig.builder
                            .forGroup(assetInfo!!.assetId.toString(), assetInfo!!.name!!, key)
                            .setEntityName(entityName)
                            .setJobId(jobKey)
                            .setId(jobKey)
                        intent.putExtra("group_chat_extras", chatGroupConfig)
                        intent.putExtra("chatType", chatType)
                    } else if (SearchEntityItemActivity::class.java == activityClass) {
                        // The whole tag, or map data, is passed as the selected item.
                        val hashMap: HashMap<String, Any?> = toHashMap(dataTag)
                        intent.putExtra(SearchEntityItemActivity.extraEntityItemKey, hashMap)
                    } else if (ReportsActivity::class.java == activityClass) {
                        // As with job listing, the report flow may replace the intent, so the
                        // report extras below go to the returned one.
                        val flowMap = sharedPref.getScreenNavigationFlows("REPORT_SCREEN", null)
                        intent = sharedPref.getTargetActivityIntent(activity, flowMap, intent)

                        if (isNotNull(extendedParamsV2)) {
                            // variableInfos maps filter names to values. Values containing a
                            // dollar sign are placeholders resolved against data; all others pass
                            // through unchanged.
                            val variableFilters = extendedParamsV2!!["variableInfos"]
                            if (isNotNull(variableFilters)) {
                                val variableFiltersM =
                                    variableFilters as Map<String, String>
                                val hashMap = HashMap<String, String>()
                                for ((key, value) in variableFiltersM) {
                                    val meta: String = if (value.contains("${'$'}")) (resolvePlaceholders(value, data)) else value
                                    hashMap[key] = meta
                                }
                                // Put through a Bundle as a Serializable HashMap under
                                // predefinedFiltersReports.
                                val reportBundle = Bundle()
                                reportBundle.putSerializable("predefinedFiltersReports", hashMap)
                                intent.putExtras(reportBundle)
                            }

                            // dateFilterInfos entries are copied unchanged into a HashMap so the
                            // bundle holds a Serializable type.
                            val dateFilters = extendedParamsV2["dateFilterInfos"]
                            if (isNotNull(dateFilters)) {
                                val dateFiltersMap = HashMap<String, Any>()
                                val datefilter = dateFilters as Map<String, Any>
                                for ((key, value) in datefilter) {
                                    dateFiltersMap[key] = value
                                }
                                val dateFilterBundle = Bundle()
                                dateFilterBundle.putSerializable("dateFiltersInfoReports", dateFiltersMap)
                                intent.putExtras(dateFilterBundle)
                            }
                        }

                        if (isNotNull(dataTag)) {
                            // A HashMap tag is sent whole as reportQuestionFilter. Its
                            // dashboardId, if present, replaces entityName.
                            if(dataTag is HashMap<*, *>) {
                                intent.putExtra("reportQuestionFilter", dataTag)
                                val key = dataTag["dashboardId"]?.toString()
                                if(isNotNull(key)) {
                                    entityName = key
                                }
                            }else if(dataTag is LinkedTreeMap<*, *>) {
                                val predefinedQuestions = dataTag["reportQuestionFilter"] as List<String>?
                                if(isNotEmptyList(predefinedQuestions)) {
                                    val fieldMap = HashMap<String, String?>()
                                    predefinedQuestions!!.forEach {
                                        val mapValue: String? = getFieldValue(data, it)
                                        fieldMap[it] = mapValue
                                    }
                                    intent.putExtra("reportQuestionFilter", fieldMap)
                                    val key = (dataTag["dashboardId"] as List<*>?)?.toString()
                                    if(isNotNull(key)) {
                                        entityName = key
                                    }
                                }
                            }
                        }

                        // Sends the inputKey unless a tag supplied a dashboard id.
                        if(isNotNull(entityName)) {
                            intent.putExtra("dashboardId", entityName)
                        }

                        // A missing key gives false, as does any text other than "true" ignoring
                        // case.
                        val isSearchEnabled = if (isNotNull(extendedParams["reportSearchViewEnabled"])) extendedParams["reportSearchViewEnabled"]!!.toBoolean() else false
                        intent.putExtra("reportSearchViewEnabled", isSearchEnabled)

                    } else if (JobStatusHistoryActivity::class.java == activityClass) {
                        // Names the tag key holding the job id. The job_id extra is only
                        // overwritten when the tag is a HashMap.
                        val entityIdFieldName = extendedParams["entityIdFieldName"]
                        if (isNotNull(dataTag) && dataTag is HashMap<*, *>) {
                            val taggedData = toHashMap(dataTag)
                            // Prefixing "" turns the tag value into text before toLong.
                            // Non-numeric text throws and stops the launch.
                            val jobIdFinal: Long = if (isNotEmptyMap(taggedData) && taggedData!!.containsKey(entityIdFieldName)) {
                                ("" + taggedData[(entityIdFieldName)]).toLong()
                            } else {
                                jobInfo!!.jobId
                            }
                            intent.putExtra("job_id", jobIdFinal)
                        }
                    }

                    else if (POIMapViewActivity::class.java == activityClass) {
                        // extendedParamsV2 is forwarded whole.
                        intent.putExtra("extendedParamsV2", extendedParamsV2)

                        if (isNotNull(dataTag)) {
                            // A list tag is passed as-is under "MapViewDataHolder". A map tag is
                            // wrapped in a one-element list and passed as "MapViewRawData".
                            if(dataTag is ArrayList<*>) {
                                intent.putExtra("MapViewDataHolder", dataTag)
                            } else if (dataTag is HashMap<*, *>) {
                                val taggedData: HashMap<String, Any?> = toHashMap(dataTag)
                                val mapViewResponseList = mutableListOf<Any>()
                                mapViewResponseList.add(taggedData as Any)
                                val mapViewDataHolder = MapViewDataHolder()
                                mapViewDataHolder.setData(mapViewResponseList)
                                val rawData = mapViewDataHolder.getData() as Serializable
                                intent.putExtra("MapViewRawData", rawData)
                            }
                        } else {
                            // Without a tag, MapViewRawData can come from config as JSON text
                            // parsed into a MapViewDataHolder.
                            if(isNotNull(extendedParams["MapViewRawData"])) {
                                val mapViewDataHolder = AppConstants.gson.fromJson(extendedParams["MapViewRawData"] as String, MapViewDataHolder::class.java)
                                val rawData = mapViewDataHolder.getData() as Serializable
                                intent.putExtra("MapViewRawData", rawData)
                            }
                        }


                        // activityTitle from config is written here, and addExtendedParamsToIntent
                        // later also receives the tag-based title.
                        if (isNotNull(extendedParams) && extendedParams.containsKey("activityTitle")) {
                            intent.putExtra("activityTitle", extendedParams?.get("activityTitle"))
                        }
                        if (isNotNull(extendedParams) && extendedParams.containsKey("POIMapviewInfoKey")) {
                            intent.putExtra("POIMapviewInfoKey", extendedParams?.get("POIMapviewInfoKey"))
                        }
                    }

                    else if (SearchFilterActivity::class.java == activityClass) {
                        // The cast needs the view's tag to be a map. If it is not, the cast throws
                        // and the outer catch stops the launch. An empty map is replaced by a
                        // fresh one.
                        var viewHashMap = view?.tag as HashMap<String?, Any?>
                        if (isNullOrEmptyMap(viewHashMap)) {
                            viewHashMap = HashMap<String?, Any?>()
                        }
                        val selectedHashMap =
                            viewHashMap["SelectedHashMap"] as HashMap<*, *>?
                        intent.putExtra(
                            "searchFiltersData",
                            viewHashMap["searchFiltersData"] as HashMap<*, *>?
                        )
                        // searchFilterInfoName and both animation keys come straight from config,
                        // possibly null.
                        intent.putExtra(
                            "searchFilterInfoName",
                            extendedParams!!["searchFilterInfoName"]
                        )
                        intent.putExtra(
                            "activityEnterAnimation",
                            extendedParams["activityEnterAnimation"]
                        )
                        intent.putExtra(
                            "activityExitAnimation",
                            extendedParams["activityExitAnimation"]
                        )
                        intent.putExtra("SelectedHashMap", selectedHashMap)
                        IntentFactory.addExtendedParamsToIntent(
                            extendedParams,
                            intent,
                            activityTitle
                        )
                        // This screen returns early with its request code, so the shared extras,
                        // field copying and finish steps below are skipped for it, and only
                        // addExtendedParamsToIntent runs.
                        activity.startActivityForResult(intent, IntentFactory.SEARCH_FILTER_REQUEST_CODE)
                        return
                    } else if (AdditionalDetailsActivity::class.java == activityClass) {
                        // Only a HashMap tag is forwarded. Animation and open-mode settings come
                        // from config.
                        if (isNotNull(dataTag) && dataTag is HashMap<*, *>) {
                            intent.putExtra("ViewHashMap", dataTag)
                        }
                        intent.putExtra(
                            "activityEnterAnimation",
                            extendedParams["activityEnterAnimation"]
                        )
                        intent.putExtra(
                            "activityExitAnimation",
                            extendedParams["activityExitAnimation"]
                        )
                        intent.putExtra("howToOpen", extendedParams["howToOpen"])
                        intent.putExtra("entityIdFieldName", extendedParams["entityIdFieldName"])
                    } else if (JobDetailActivity::class.java == activityClass) {
                        // The job detail flow may replace the intent. The extras below go to the
                        // returned one.
                        val flowMap = sharedPref.getScreenNavigationFlows("JOB_DETAIL_SCREEN", null)
                        intent = sharedPref.getTargetActivityIntent(activity, flowMap, intent)
                        // The tag must be a map or null. With null, only the default job_id from
                        // earlier stays on the intent.
                        val taggedData = (view?.tag as HashMap<*, *>?)
                        taggedData?.let {
                            var viewInfoName: Any? = extendedParams["viewInfoName"]
                            // The configured viewInfoName is first tried as a tag key. For
                            // example, config "detailView" with tag {detailView: "pumpView"} sends
                            // "pumpView"; without that key the config text is sent.
                            if (it[viewInfoName] != null) viewInfoName = it[viewInfoName]!!
                            // The tag value under this name must be numeric text, since it becomes
                            // job_id through toLong.
                            val idFieldName = extendedParams["entityIdFieldName"]
                            val selectedHashMap = it["SelectedHashMap"] as HashMap<*, *>?
                            intent.putExtra(
                                "job_id",
                                it[idFieldName].toString().toLong()
                            )
                            intent.putExtra("viewInfoName", viewInfoName.toString())
                            intent.putExtra("SelectedHashMap", selectedHashMap)
                            // The whole tag is also sent as reportAdditionalParameter.
                            intent.putExtra("reportAdditionalParameter", it)
                        }
                    } else if (BottomSheetActivity::class.java == activityClass) {
                        // Stays empty unless the data tag is a HashMap, in which case the view's
                        // own tag is used, or a non-empty LinkedTreeMap, in which case the job's
                        // non-null fields fill it.
                        var viewHashMap = HashMap<Any?, Any?>()
                        if (isNotNull(dataTag) && dataTag is HashMap<*, *>) {
                            viewHashMap = view!!.tag as HashMap<Any?, Any?>
                            AnalyticsLogger.logError("*** jobDataMap : " + AppConstants.gson.toJson(viewHashMap))
                            intent.putExtra("ViewHashMap", viewHashMap)
                        } else if (dataTag is LinkedTreeMap<*, *> && isNotEmptyMap(dataTag)) {
                            jobInfo?.let {
                                val fieldsHashMap = getFieldsAsMap(it)
                                fieldsHashMap?.forEach {
                                    if (it.value != null) {
                                        viewHashMap[it.key as String] = it.value
                                    }
                                }
                            }
                            intent.putExtra("ViewHashMap", viewHashMap)
                        }
                        // Each config value names a key in viewHashMap. A missing key yields null,
                        // which toString sends as the text "null"; for example, an absent level
                        // entry gives level "null".
                        val entityState = viewHashMap[extendedParams["entityState"]]
                        val entityStatus = viewHashMap[extendedParams["entityStatus"]]
                        val customerEntityType = viewHashMap[extendedParams["customerEntityType"]]
                        val entityStatusId = viewHashMap[extendedParams["entityStatusId"]]
                        val entityName = viewHashMap[extendedParams["entityName"]]
                        val distaEntityId = viewHashMap[extendedParams["distaEntityId"]]
                        val entityId = viewHashMap[extendedParams["entityId"]]
                        val level = viewHashMap[extendedParams["level"]]

                        intent.putExtra("entityState", entityState.toString())
                        intent.putExtra(
                            "entityStatus",
                            entityStatus.toString()
                        )
                        intent.putExtra(
                            "customerEntityType",
                            customerEntityType.toString()
                        )
                        intent.putExtra(
                            "entityStatusId",
                            entityStatusId.toString()
                        )
                        intent.putExtra("entityName", entityName.toString())
                        intent.putExtra("distaEntityId", distaEntityId.toString())
                        intent.putExtra("entityId", entityId.toString())
                        intent.putExtra("level", level.toString())
                        // viewInfoType is sent raw from config.
                        intent.putExtra("viewInfoType", extendedParams["viewInfoType"])
                    } else if (DistaWebViewActivity::class.java == activityClass) {
                        // Only a HashMap tag is forwarded as WebViewData.
                        if (isNotNull(dataTag) && dataTag is HashMap<*, *>) {
                            intent.putExtra("WebViewData", dataTag)
                        }
                    } else if (SurveyFormsActivity::class.java == activityClass) {
                        // Survey forms only need the configured viewInfoName.
                        intent.putExtra("viewInfoName", extendedParams["viewInfoName"])
                    } else if (CalendarActivity::class.java == activityClass) {
                        // A list tag is sent as-is. A map tag is converted and sent as a single
                        // map under the same key.
                        if (isNotNull(dataTag)) {
                            if (dataTag is ArrayList<*>) {
                                intent.putExtra("CALENDAR_EVENT_DATA", dataTag)
                            } else if (dataTag is HashMap<*, *>) {
                                val taggedData = toHashMap(dataTag)
                                val converterList = ArrayList<HashMap<String, Any?>>()
                                converterList.add(taggedData)
                                intent.putExtra("CALENDAR_EVENT_DATA", taggedData)
                            }
                        }
                    }

                    // Shared steps for every branch that did not return: config params and the
                    // title go to the intent, then the per-state job actions.
                    IntentFactory.addExtendedParamsToIntent(extendedParams, intent, activityTitle)
                    IntentFactory.addEnabledJobActionByState(
                        actionParams.enabledJobActionsByState,
                        intent
                    )

                    // Map tags also feed extras through the config-to-tag key mapping.
                    if (isNotNull(dataTag) && dataTag is HashMap<*, *>) {
                        IntentFactory.addExtendedParamsToIntentFromViewTag(
                            extendedParams as Map<String, String>?,
                            dataTag as MutableMap<String, Any>?, intent
                        )
                    }
                    // Runs last among the extra writers. Field values found through the view model
                    // replace earlier extras with the same key; literal fallbacks never do.
                    if (isNotNull(extendedParams)) {
                        copyFieldExtras(extendedParams, actionParams, intent, viewModel)
                    }
                    // Clearing the stack needs both config flags. isClearActivityStack alone adds
                    // no flags.
                    if (actionParams.isDestroyActivity && actionParams.isClearActivityStack) {
                        // These flags are set before startActivity so that they reach
                        // the activity being started.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)

                    // Finishing runs after startActivity. Without the clear flags, only the
                    // current screen is removed and the rest of the back stack stays.
                    if (actionParams.isDestroyActivity) {
                        activity.finish()
                    }
                } catch (e: Exception) {
                    // Covers every failure above, such as an unknown class, a bad number, a failed
                    // cast or an invalid enum name. The trace is printed and nothing is launched.
                    e.printStackTrace()
                }
            }
        }
    }
}
