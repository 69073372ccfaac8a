/*
 * Sends one stored survey form row to the POI backend as a create or an update and returns the POI
 * id. It requires a network connection, then branches on the row's id: a null id creates a POI
 * from the template id and fields, and any other id updates that POI's fields. No location or
 * event config is sent. IO errors, failed responses and a missing PoiDetails payload all end as
 * SyncFailedException, and the success path returns the server's poiId as a Long.
 */
package sync.uploaders

import analytics.AnalyticsLogger
import analytics.NetworkUtils
import android.app.Application
import app.json.AppConstants
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.poiAPI.PoiAPI
import dataRepository.backend.poiAPI.models.PoiCreateInputs
import dataRepository.backend.poiAPI.models.PoiDetails
import dataRepository.backend.poiAPI.models.PoiUpdateInputs
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.database.models.SurveyFormTable
import dataRepository.preferences.ISharedPref
import java.io.IOException
import java.io.SyncFailedException
import java.net.SocketTimeoutException
import retrofit2.Response

class PoiUploader(
    private val application: Application
) : EntityUploader {
    
    //region Variables
    private val dataRepository: IDataRepository = DataRepository.getInstance(application)
    /**
     * Taken once from the shared repository backend when the uploader is constructed.
     */
    private val poiApi: PoiAPI = dataRepository.backendAPI.poiAPI
    private val sharedPref: ISharedPref = dataRepository.sharedPref
    //endregion

    //region Public Methods
    @Throws(SyncFailedException::class)
    override fun upload(surveyFormTable: SurveyFormTable, fieldInfos: List<FieldInfo>): Long {
        // Step 1 : Check for internet connection
        if (!NetworkUtils.isNetworkConnected(application)) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : No Internet Connection")
            // Nothing is built or sent when offline; the row is left for a later attempt by
            // whoever catches this.
            throw SyncFailedException("No Internet Connnection : Sync failed to proceed")
        }

        // Step 2 : Submit Survey to Server
        val response: Response<BackendAPIResponse<*>>
        try {
            // A null id marks a POI not yet known to the server, so it is created; otherwise the
            // existing POI is updated.
            if (surveyFormTable.id == null) {
                // Create POI
                val poiCreateInputs = PoiCreateInputs()
                // Creation sends only the template id and the field values, with no location data.
                poiCreateInputs.setTemplateId(surveyFormTable.templateId)
                poiCreateInputs.setFields(fieldInfos)

                // Hit API
                response = poiApi.executeCreatePoi(poiCreateInputs)
            } else {
                // Update POI
                val poiUpdateInputs = PoiUpdateInputs()
                // The update targets the POI by the row's own id, which the server assigned
                // earlier.
                poiUpdateInputs.setPoiId(surveyFormTable.id)
                poiUpdateInputs.setFields(fieldInfos)

                // Hit API
                response = poiApi.executeupdatePoi(poiUpdateInputs)
            }
        } catch (e: IOException) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : ${e.message}")
            // Only IOException is mapped; a timeout gets a fixed hint, and other IO errors keep
            // their original message.
            throw SyncFailedException(if (e is SocketTimeoutException)
                "Timeout : Please check your internet connection" else e.message)
        }

        // Step 2.1 : Parse Response
        val responseData = dataRepository.backendAPI.getResponse(response)
        // A null parse result and a server failure are reported with the same generic text; the
        // server's message is not forwarded here.
        if (responseData == null || responseData.isFailure()) {
            throw SyncFailedException("Failed to receive response from server")
        }

        // Step 2.2 : Get POIDetails
        val poiDetails = responseData.getData(PoiDetails::class.java) as PoiDetails?
        if (poiDetails == null) {
            AnalyticsLogger.logVerboseWithTag(TAG, "submitPOI POIDetails Not Received - FAILED")
            throw SyncFailedException("Failed to receive poiDetails from server")
        }

        AnalyticsLogger.logVerboseWithTag(TAG, "submitPOI poiDetails: " +
                AppConstants.gson.toJson(poiDetails))
        // On success the whole survey row is serialized into the verbose log, not just the
        // response.
        AnalyticsLogger.logVerboseWithTag(TAG, "submitPOI SYNCED Successfully: " +
                AppConstants.gson.toJson(surveyFormTable))
        // poiId is asserted non-null and converted to Long; a missing id throws
        // NullPointerException rather than SyncFailedException.
        return poiDetails.poiId!!.toLong()
    }
    //endregion

    companion object {
        private const val TAG = "PoiUploader"
    }
}
