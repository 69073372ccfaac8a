/*
 * Forwards log messages to EventBus at debug, error, info, verbose and warning levels, and builds
 * analytics events for BigQuery. Every logging method except logVerboseLocal sends only the
 * message to EventBus, then passes the level name, tag and message to the private onLog hook.
 * Untagged variants use the tag "Logger". sendAnalyticsEvent reads the analytics flag, uniqueId
 * and last location from shared preferences, assembles a list of Field records and pushes them
 * through the BigQuery API, with AnalyticsCallback registered to receive the reply.
 */
package analytics

import dataRepository.DataRepository
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.IBackendAPICallback
import dataRepository.backend.bigQueryAPI.model.Field
import dataRepository.backend.bigQueryAPI.model.MaterializedEntityInput
import dataRepository.backend.templateAPI.models.FieldDataType
import dataRepository.enums.DateWrapper
import logging.EventBus
import retrofit2.Call
import tracking.FileType
import tracking.SharedBy
import tracking.ViewEventType
import utils.BaseApplication

/**
 *  Logging helpers and analytics event reporting.
 */
object AnalyticsLogger {

    @JvmStatic
    fun logDebug(message: String) {
        // The tag never reaches EventBus and matters only to onLog, so a tagged call produces the
        // same EventBus output as this untagged form.
        logDebugWithTag("Logger", message)
    }

    @JvmStatic
    fun logDebugWithTag(tag: String?, message: String) {
        EventBus.debug(message)
        onLog("Debug", tag, message);
    }

    @JvmStatic
    fun logError(message: String) {
        logErrorWithTag("Logger", message)
    }

    @JvmStatic
    fun logErrorWithTag(tag: String?, message: String?) {
        EventBus.error(message)
        onLog("Error", tag, message);
    }

    @JvmStatic
    fun logInfo(message: String) {
        logInfoWithTag("Logger", message)
    }

    /** Plain tagged log line, at info level. */
    @JvmStatic
    fun log(tag: String?, message: String) {
        logInfoWithTag(tag, message)
    }

    @JvmStatic
    fun logInfoWithTag(tag: String?, message: String) {
        EventBus.info(message)
        onLog("Info", tag, message);
    }

    /**
     * Unlike logVerboseWithTag, this skips onLog, so its tag is ignored entirely.
     */
    @JvmStatic
    fun logVerboseLocal(tag: String?, message: String) {
        EventBus.verbose(message)
    }

    @JvmStatic
    fun logVerbose(message: String) {
        logVerboseWithTag("Logger", message)
    }

    @JvmStatic
    fun logVerboseWithTag(tag: String?, message: String) {
        EventBus.verbose(message)
        onLog("Verbose", tag, message);
    }

    @JvmStatic
    fun logWarning(tag: String?, message: String) {
        EventBus.warning(message)
        onLog("Warning", tag, message);
    }

    private fun onLog(logLevel: String, tag: String?, msg: String?) {
        // Output hook; currently does nothing.
    }

    /**
     * contentType, analyticsEvent and sharedBy are stored as their string forms through templates,
     * and documentName, sharedBy and sharedTo become fields only when they are non-null.
     */
    fun sendAnalyticsEvent(
        contentType: FileType,
        analyticsEvent: ViewEventType,
        documentName: String?,
        tableId: String,
        dataSetId: String,
        launchedFrom: String,
        jobId: String = "",
        sharedBy: SharedBy? = null,
        sharedTo: String? = null
    ) {
        //before sendinto BQ check condition from shared prefernce if true then only send

        val application = BaseApplication.getBaseApplication()
        val dataRepo = application.dataRepository
        val sharedPref = dataRepo.sharedPref
        // When this preference is false, the method does nothing: it reads no location and makes
        // no request.
        val appAnalyticsReq = sharedPref.appAnalyticsRequired

        if(appAnalyticsReq){
            val uniqueId = sharedPref.uniqueId

            val sampleDocumentEntity = MaterializedEntityInput()
            val fieldsList: MutableList<Field> = ArrayList()

            //Field(name, value, relatesTo, columnDataType,dataType, format)
            val currentLocation =
                "${sharedPref.lastLocation.latitude},${sharedPref.lastLocation.longitude}"

            // The timestamp is formatted with the DateWrapper pattern named here and then
            // converted by getServerInputDateFormat, and createdAt carries the converted value.
            val createdDate = DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value)
            val formattedCreatedDate = DateWrapper.getServerInputDateFormat(createdDate)


            // jobId has a non-null default, so this field is always present, even when the caller
            // passes no job id.
            fieldsList.add(Field("jobId","$jobId",null, "TEXT", FieldDataType.STRING,null))
            fieldsList.add(Field("createdAt","$formattedCreatedDate",null, "DATE", FieldDataType.DATE,null))
            fieldsList.add(Field("currentLocation","$currentLocation",null, "TEXT", FieldDataType.STRING,null))
            fieldsList.add(Field("contentType","$contentType", null, "TEXT", FieldDataType.STRING,null))
            fieldsList.add(Field("analyticsEvent","$analyticsEvent", null, "TEXT", FieldDataType.STRING,null))
            // The null checks matter because a string template turns null into text. For example,
            // documentName = null would otherwise be stored as the value "null" instead of the
            // field being left out.
            if(documentName != null) {
                fieldsList.add(Field("documentName", "$documentName", null, "TEXT", FieldDataType.STRING, null))
            }
            fieldsList.add(Field("senderUserId","$uniqueId", null, "TEXT", FieldDataType.STRING,null))
            fieldsList.add(Field("launchedFrom","$launchedFrom", null, "TEXT", FieldDataType.STRING,null))
            if(sharedBy != null) {
                fieldsList.add(Field("sharedBy", "$sharedBy", null, "TEXT", FieldDataType.STRING, null))
            }
            if(sharedTo != null){
                fieldsList.add(Field("sharedTo","$sharedTo", null, "TEXT", FieldDataType.STRING,null))
            }

            sampleDocumentEntity.fields = fieldsList
            sampleDocumentEntity.dataSetId = dataSetId
            sampleDocumentEntity.tableId = tableId
            sampleDocumentEntity.isValidateInput = false

            // setBackendAPICallback runs before pushDataIntoBQ in the same chain, so the callback
            // is in place when the push is issued. bigQueryAPI is read from the object that call
            // returns.
            val dataRepository = DataRepository.getInstance(BaseApplication.getApplication())
            dataRepository.backendAPI.setBackendAPICallback(AnalyticsCallback()).bigQueryAPI.pushDataIntoBQ(sampleDocumentEntity)
        }

    }

    /**
     * Receives the outcome of pushDataIntoBQ. It examines only BackendAPIResponse instances and
     * ignores any other response.
     */
    class AnalyticsCallback : IBackendAPICallback<Any> {
        override fun onBackendAPICallback(responseObject: Any, request: Call<*>?, id: Int) {
            if (responseObject is BackendAPIResponse<*>) {
                val backendResp = responseObject
                if (backendResp.isFailure()) {
                    backendResp.message
                } else if (backendResp.isSuccess()) {
                }
            }
        }
    }

}
