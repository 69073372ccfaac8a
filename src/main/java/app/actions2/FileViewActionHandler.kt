/*
 * Turns an action's extendedParams and a record into an Intent for FileReaderActivity, then opens
 * that screen or, when the record marks its view type as BROWSER, sends a URL to an external app.
 * The record comes from the metadata when it is a JobInfo, otherwise from a HashMap stored as the
 * view's tag. Most extendedParams values are field names, not values: for "fileName" the param
 * names the record field whose value becomes the extra. The record is logged as a "VIEW" analytics
 * event before either kind of navigation, and extras written later for the same key replace
 * earlier ones.
 */
package app.actions2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModel

import event.action.ActionHandler

import converters.asBoolean

import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo

import eventtypes.LogLevel

import app.helpers.AndroidHelpers

import intentFactory.IntentFactory

import java.util.HashMap

import event.logging.EventLogger

import ma.dista.activities.fileRederActivity.FileReaderActivity

import app.storage.StorageProvider

import analytics.AnalyticsLogger

import tracking.FileType
import tracking.ViewEventType

class FileViewActionHandler(context: Context) : ActionHandler {
    /**
     * The constructor casts the context, so it must be an Activity or construction throws
     * ClassCastException.
     */
    private var activity = context as Activity

    /**
     * Wraps the record in an ANALYTICS-level "VIEW" event and logs it through the storage config.
     * Because the map is copied into a new HashMap first, later changes to the caller's map do not
     * reach the built event.
     */
    private fun trackAnalytics(
        value: HashMap<String, Any>
    ) {
        StorageProvider.getStorageConfig()
            .logEvent(
                EventLogger.EventLogBuilder(
                    "VIEW",
                    " ", LogLevel.ANALYTICS
                ).setData(HashMap(value)).build()
            )
    }
    /**
     * Works in a fixed order: title from the tag, record extraction, literal extras when the
     * record is empty, analytics, field-driven extras, then the browser or in-app branch.
     */
    override fun perform(
        viewModel: ViewModel,
        view: View?,
        actionParams: ActionParams,
        metadata: Any?
    ) {
        val intent = Intent(activity, FileReaderActivity::class.java)
        val extendedParams = actionParams.extendedParams
        // Metadata of any other type is ignored, and the view tag is consulted instead.
        val jobInfo: JobInfo? = if (metadata is JobInfo) metadata else null
        val objectTag = view?.tag
        // The title comes only from a String tag; a HashMap tag supplies the record instead, so a
        // single tag gives one or the other.
        val activityTitle: String? =
            if (AndroidHelpers.isNotNull(view) && objectTag is String) objectTag else null
        if (AndroidHelpers.isNotNull(activityTitle))
            intent.putExtra("activityTitle", activityTitle)
        var hashMap = HashMap<String, Any>()
        if (AndroidHelpers.isNotNull(jobInfo)) {
            // JobInfo's fields become map entries, and null values are dropped so later lookups
            // treat them as absent.
            val attributesJSON: Map<String?, Any?>? =  AndroidHelpers.getFieldsAsMap(jobInfo)
            if(attributesJSON!=null)
                for ((key, value) in attributesJSON) {
                    if (value != null) {
                        hashMap[key as String]=value
                    }
                }
        } else if (AndroidHelpers.isNotNull(objectTag) && objectTag is HashMap<*, *>) {
            // The tag is used as the record only when no JobInfo was passed.
            hashMap = AndroidHelpers.toHashMap(objectTag) as HashMap<String, Any>
        }


        // With no record, extendedParams values go into the intent as they are instead of being
        // used as field names.
        if (AndroidHelpers.isNullOrEmptyMap(hashMap)) {
            if (AndroidHelpers.isNotNull(extendedParams["viewEventType"])) {
                intent.putExtra("viewEventType", extendedParams["viewEventType"])
            }
            if (AndroidHelpers.isNotNull(extendedParams["webUrl"])) {
                intent.putExtra("entityIdFieldName", extendedParams["webUrl"])
            }

            if (AndroidHelpers.isNotNull(extendedParams["showToolBar"])) {
                // parseBoolean gives true only for "true" in any letter case; "yes", "1" or any
                // other text gives false.
                intent.putExtra("showToolBar", java.lang.Boolean.parseBoolean(extendedParams["showToolBar"]))


            }
        }
        // Runs whether or not the record is empty, so a view with no data still logs an event with
        // an empty map.
        trackAnalytics(hashMap)

        // These locals feed only the analytics call in the BROWSER branch; with an empty record
        // they stay null or empty.
        var fileName: String? = null
        var tableId: String? = ""
        var launchedFrom = ""
        var datasetId = ""
        if (AndroidHelpers.isNotEmptyMap(hashMap)) {

            // jobId is read from the record's own "jobId" key, not through a field name in
            // extendedParams.
            val jobId = hashMap["jobId"]
            if (jobId != null && AndroidHelpers.isNotEmptyString(jobId.toString())) {
                intent.putExtra("jobId", jobId.toString())

            }
            val viewEventType = extendedParams["viewEventType"]
            if (viewEventType != null) {
                // Example: viewEventType="docType" with docType="PDF" in the record gives the
                // extra "PDF"; a record without docType gives "viewWeb".
                val fieldViewType = if (AndroidHelpers.isNotNull(hashMap[viewEventType])) {
                    (hashMap[viewEventType]).toString()
                } else {
                    "viewWeb"
                }
                intent.putExtra("viewEventType", fieldViewType)
            }

            val fileNameValueFromFieldName = extendedParams["fileName"]
            if (fileNameValueFromFieldName != null && AndroidHelpers.isNotNull((hashMap[fileNameValueFromFieldName]))) {
                val fieldFileName = (hashMap[fileNameValueFromFieldName]).toString()
                intent.putExtra("fileName", fieldFileName)
                fileName = fieldFileName
            }

            val entityIdFieldNameValue = extendedParams["entityIdFieldName"]
            if (entityIdFieldNameValue != null && AndroidHelpers.isNotNull(hashMap[entityIdFieldNameValue])) {
                val fieldEntityId = (hashMap[entityIdFieldNameValue]).toString()
                intent.putExtra("entityIdFieldName", fieldEntityId)
                // fall back to the entity id when no usable file name was found
                if (!AndroidHelpers.isNotEmptyString(fileName) || fileName.equals("") || fileName.equals("NA")
                ) {
                    fileName = fieldEntityId
                }
            }

            val isPdfSecureFieldName = extendedParams["isPdfSecure"]
            if (isPdfSecureFieldName != null) {
                // The field value wins when present; otherwise the param text itself is converted,
                // so isPdfSecure="true" with no such field still gives true.
                val fieldIsPdfSecure =
                    if (AndroidHelpers.isNotNull(hashMap[isPdfSecureFieldName])) hashMap[isPdfSecureFieldName]?.asBoolean()
                    else extendedParams["isPdfSecure"]?.asBoolean()

                intent.putExtra("isPdfSecure", fieldIsPdfSecure)
            }


            val mobileNumberFieldNameValue =
                extendedParams["mobileNumberFieldName"]
            if (mobileNumberFieldNameValue != null && AndroidHelpers.isNotNull(hashMap[mobileNumberFieldNameValue])) {
                val mobNum = (hashMap[mobileNumberFieldNameValue]).toString()
                // "NA" and empty both clear the extra; any other value is prefixed, so
                // "9876543210" becomes "+919876543210".
                if (mobNum == "NA" || mobNum == "") {
                    intent.putExtra("mobileNumberFieldName", "")
                } else
                    intent.putExtra("mobileNumberFieldName", "+91$mobNum")
            }

            val emailIdFieldNameValue = extendedParams["emailIdFieldName"]
            if (emailIdFieldNameValue != null && AndroidHelpers.isNotNull(hashMap[emailIdFieldNameValue])) {
                val emailId = (hashMap[emailIdFieldNameValue]).toString()
                intent.putExtra("emailIdFieldName", emailId)
            }

            val messageFieldNameValue = extendedParams["message"]
            if (messageFieldNameValue != null && AndroidHelpers.isNotNull(hashMap[messageFieldNameValue])) {
                val msg = (hashMap[messageFieldNameValue]).toString()
                intent.putExtra("message", msg)
            }

            val subOfMailFieldNameValue = extendedParams["subjectOfEmail"]
            if (subOfMailFieldNameValue != null && AndroidHelpers.isNotNull(hashMap[subOfMailFieldNameValue])) {
                val msg = (hashMap[subOfMailFieldNameValue]).toString()
                intent.putExtra("subjectOfEmail", msg)
            }
            // customShare is converted straight from the param and never looked up in the record.
            if (extendedParams["customShare"] != null) {
                val customShareNameValue = extendedParams["customShare"]
                intent.putExtra("customShare", customShareNameValue?.asBoolean())
            }
            if (extendedParams["disableShareButton"] != null) {
                val customShareNameValue =
                    (extendedParams["disableShareButton"]) ?: "false"
                val customShareValue: Boolean
                // The param is tried first as a field name; when the record has no such field, the
                // param text itself is converted. Example: disableShareButton="hideShare" with
                // hideShare=true gives true, and disableShareButton="true" with no field of that
                // name also gives true.
                val shareButtonVisibility = hashMap[customShareNameValue]
                if (shareButtonVisibility != null) {
                    customShareValue = shareButtonVisibility.asBoolean()
                } else {
                    customShareValue = customShareNameValue.asBoolean()
                }
                intent.putExtra("disableShareButton", customShareValue)
            }

            if (extendedParams["enableContactButton"] != null) {
                val customShareNameValue =
                    (extendedParams["enableContactButton"]) ?: "false"
                val customShareValue: Boolean
                // Same two-step lookup as disableShareButton: the named record field first, then
                // the param text itself.
                val addContactEnabled = hashMap[customShareNameValue]
                if (addContactEnabled != null) {
                    customShareValue = addContactEnabled.asBoolean()
                } else {
                    customShareValue = customShareNameValue.asBoolean()
                }
                intent.putExtra("enableContactButton", customShareValue)
            }

            // A title taken from the record is written after this call, so it replaces any
            // activityTitle placed on the intent before this point.
            IntentFactory.addExtendedParamsToIntent(extendedParams, intent, activityTitle)
            val titleFieldNameValue = extendedParams["activityTitle"]
            if (titleFieldNameValue != null && AndroidHelpers.isNotNull((hashMap[titleFieldNameValue]))) {
                val titleFieldName = (hashMap[titleFieldNameValue]).toString()
                intent.putExtra("activityTitle", titleFieldName)
            }


            val tableIdValue = extendedParams["tableId"]
            // tableId, launchedFrom and datasetId follow one rule: use the named record field when
            // present, else the param text. Each value is also kept in a local for analytics.
            tableId = if (tableIdValue != null) {
                if (AndroidHelpers.isNotNull(hashMap[tableIdValue])) {
                    val tableIdFieldName = (hashMap[tableIdValue]).toString()
                    intent.putExtra("tableId", tableIdFieldName)
                    tableIdFieldName
                } else {
                    val tableIdFieldName = tableIdValue
                    intent.putExtra("tableId", tableIdFieldName)
                    tableIdFieldName
                }
            } else{
                ""
            }
            val launchedFromValue = extendedParams["launchedFrom"]
            launchedFrom = if (launchedFromValue != null) {
                if (AndroidHelpers.isNotNull(hashMap[launchedFromValue])) {
                    val launchedFromFieldName = (hashMap[launchedFromValue]).toString()
                    intent.putExtra("launchedFrom", launchedFromFieldName)
                    launchedFromFieldName
                } else {
                    val launchedFromFieldName = launchedFromValue
                    intent.putExtra("launchedFrom", launchedFromFieldName)
                    launchedFromFieldName
                }
            } else{
                ""
            }

            val datasetIdValue = extendedParams["datasetId"]
            datasetId = if (datasetIdValue != null) {
                if (AndroidHelpers.isNotNull(hashMap[datasetIdValue])) {
                    val datasetIdFieldName = (hashMap[datasetIdValue]).toString()
                    intent.putExtra("datasetId", datasetIdFieldName)
                    datasetIdFieldName
                } else {
                    val datasetIdFieldName = datasetIdValue
                    intent.putExtra("datasetId", datasetIdFieldName)
                    datasetIdFieldName
                }
            } else{
                ""
            }
        }
        // The record value named by viewEventType is compared to "BROWSER" ignoring case. A
        // missing field turns into the text "null", so the in-app branch runs instead.
        if (AndroidHelpers.isNotNull(extendedParams["viewEventType"])
            && (hashMap[extendedParams["viewEventType"].toString()]).toString().equals(
                "BROWSER",
                true
            )
        ) {
            val url: String

            // The URL comes from the record field named by entityIdFieldName. If it is missing or
            // empty, a toast is shown and nothing is opened, not even the in-app screen.
            if (AndroidHelpers.isNotNull(hashMap[extendedParams["entityIdFieldName"]]) && (hashMap[extendedParams["entityIdFieldName"]]).toString() != "") {
                url = (hashMap[extendedParams["entityIdFieldName"].toString()]).toString()
            } else {
                Toast.makeText(activity, "URL not found", Toast.LENGTH_LONG).show()
                return
            }

            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // startActivity throws when no installed app can handle the URL, and that is caught
            // here. Analytics follows the call, so it is sent only when an app was found.
            try {
                activity.startActivity(browserIntent)

                AnalyticsLogger.sendAnalyticsEvent(
                    FileType.BROWSER,
                    ViewEventType.VIEWED,
                    fileName,tableId ?: "",datasetId,launchedFrom
                )
            } catch (e: Exception) {
                Toast.makeText(
                    activity,
                    "noAppFoundToHandleThisAction",
                    Toast.LENGTH_LONG
                ).show()
            }

        } else {
            if (actionParams.isDestroyActivity) {
                if (actionParams.isClearActivityStack) {
                    // Assignment replaces any flags already on the intent instead of adding to
                    // them.
                    intent.flags =
                        (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                // finish() only schedules this activity's destruction, so the startActivity call
                // that follows still runs from it.
                activity.finish()
            }

            activity.startActivity(intent)
        }
    }


}
