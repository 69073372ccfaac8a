/*
 * Sends one stored survey form row to the backend as a dista entity and returns the id the server
 * gives back. upload first requires an event config and a network connection. It then turns the
 * row's JSON location strings into objects and branches on the row's id: a null id builds create
 * inputs, and any other id builds update inputs. The response is unwrapped into
 * DistaEntityDetails. Every expected failure (missing config, no network, IOException, failed or
 * empty response) is reported as SyncFailedException. The repository, API and preferences are
 * taken from the DataRepository singleton once, when the uploader is built.
 */
package sync.uploaders

import analytics.AnalyticsLogger
import analytics.NetworkUtils
import android.app.Application
import app.helpers.AndroidHelpers
import app.json.AppConstants
import com.google.gson.Gson
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.assetAPI.models.LocationFilteringInfo
import dataRepository.backend.distaEntityAPI.DistaEntityAPI
import dataRepository.backend.distaEntityAPI.models.DistaEntityCreateInputs
import dataRepository.backend.distaEntityAPI.models.DistaEntityDetails
import dataRepository.backend.distaEntityAPI.models.DistaEntityUpdateInputs
import dataRepository.backend.poiAPI.enums.EAVEntityNames
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.beans.LastLocation
import dataRepository.database.models.SurveyFormTable
import dataRepository.preferences.ISharedPref
import java.io.IOException
import java.io.SyncFailedException
import java.net.SocketTimeoutException
import retrofit2.Response

class DistaEntityUploader(
    private val application: Application
) : EntityUploader {

    //region Variables
    private val dataRepository: IDataRepository = DataRepository.getInstance(application)
    /**
     * Resolved once at construction from the shared repository, so every upload on this instance
     * goes through the same API object.
     */
    private val distaEntityApi: DistaEntityAPI = dataRepository.backendAPI.distaEntityAPI
    /**
     * Source of the fallback asset id used for the reference entity when the row carries none.
     */
    private val sharedPref: ISharedPref = dataRepository.sharedPref
    //endregion

    //region Public Methods
    @Throws(SyncFailedException::class)
    override fun upload(surveyFormTable: SurveyFormTable, fieldInfos: List<FieldInfo>): Long {
        // Step 1 : Validate event config
        val eventConfig = surveyFormTable.eventConfigObject
        // This runs before the network test, so a row without config fails even offline; its
        // templateParams later supply distaEntitiesId.
        if (eventConfig == null) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : eventConfig is null")
            throw SyncFailedException("Invalid Event Configs : Sync failed to proceed")
        }

        // Step 2 : Check for internet connection
        if (!NetworkUtils.isNetworkConnected(application)) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : No Internet Connection")
            // Nothing has been parsed or sent yet, so an offline run aborts before building any
            // request.
            throw SyncFailedException("No Internet Connection : Sync failed to proceed")
        }

        // Step 3 : Get template params
        val templateParams = eventConfig.templateParams

        // Step 4 : Extract Location Info
        val locationFilteringInfoStr = surveyFormTable.locationFilteringInfo
        // Gson returns null for a null or empty string, and the three location-quality fields
        // below are then passed as null through the safe calls.
        val locationFilteringInfo =
            AppConstants.gson.fromJson(locationFilteringInfoStr, LocationFilteringInfo::class.java)

        // Step 5 : Extract Location
        val locationStr = surveyFormTable.location
        // lastLocation can be null for the same reason, and location then stays null and is sent
        // as such.
        val lastLocation = Gson().fromJson(locationStr, LastLocation::class.java)
        var location: Coordinate? = null
        if (AndroidHelpers.isNotNull(lastLocation)) {
            // A missing provider is replaced by an empty string, because the coordinate takes a
            // non-null provider.
            location = Coordinate(lastLocation.latitude, lastLocation.longitude,
                lastLocation.provider ?: "")
        }

        // Step 6 : Submit Survey to Server
        val response: Response<BackendAPIResponse<Any?>?>
        try {
            // A row with no server id has never been uploaded, so it is created; a row with an id
            // is updated in place.
            if (surveyFormTable.id == null) {
                // Step 6.1 : Get Asset Id - Either AssetId or Temp AssetId
                var referenceEntityId = surveyFormTable.tempId

                // tempId wins when present, and the stored asset id is used only for asset-master
                // rows. Example: tempId null and isAssetMasterEntity true gives
                // sharedPref.assetId; with the flag false, referenceEntityId stays null.
                // Separately, referenceEntityId1 always falls back to the stored asset id, and the
                // name falls back to AssetMaster's enum name.
                if (referenceEntityId == null && surveyFormTable.isAssetMasterEntity) {
                    referenceEntityId = sharedPref.assetId
                }

                // Step 6.2 : Create DistaEntity
                val distaEntityCreateInputs = DistaEntityCreateInputs(surveyFormTable.templateId,
                    templateParams?.distaEntitiesId, referenceEntityId,
                    surveyFormTable.parentEntityName, null, fieldInfos, location,
                    locationFilteringInfo?.locationAccuracy,
                    locationFilteringInfo?.isLiveLocation,
                    locationFilteringInfo?.locationCapturedTimeStamp)
                    .setReferenceEntityId1(
                        surveyFormTable.referenceEntityId ?: sharedPref.assetId)
                    .setReferenceEntityName1(
                        surveyFormTable.referenceEntityName
                            ?: EAVEntityNames.AssetMaster.name)
                    .setRelatedEntityData(surveyFormTable.isRelatedEntityData)

                // Step 6.3 : Check if job status is passed in form
                if (surveyFormTable.jobStatusInputsObject != null) {
                    // This block runs after setRelatedEntityData(row flag), so a row with job
                    // status inputs is always sent with isRelatedEntityData true, whatever the
                    // row's own flag says.
                    val jobStatus = surveyFormTable.jobStatusInputsObject
                    distaEntityCreateInputs.setJobStatusChangeInputs(jobStatus)
                    distaEntityCreateInputs.setToStateId(jobStatus.jobStatus)
                    distaEntityCreateInputs.setStatusChange(true)
                    distaEntityCreateInputs.setRelatedEntityData(true)
                }
                // These logs come after the job-status block, so they show the values that are
                // actually sent.
                AnalyticsLogger.logVerboseWithTag(
                    TAG, "uploadEntity : referenceEntityId1 : " +
                            distaEntityCreateInputs.referenceEntityId1)
                AnalyticsLogger.logVerboseWithTag(
                    TAG, "uploadEntity : referenceEntityName : " +
                            distaEntityCreateInputs.referenceEntityName1)
                AnalyticsLogger.logVerboseWithTag(
                    TAG, "uploadEntity : isRelatedEntityData : " +
                            distaEntityCreateInputs.isRelatedEntityData)

                // Hit API
                response = distaEntityApi.executeCreateDistaEntity(distaEntityCreateInputs)
            } else {
                // Update DistaEntity
                val distaEntityUpdateInputs =
                    DistaEntityUpdateInputs(surveyFormTable.id, templateParams?.distaEntitiesId,
                        fieldInfos)
                        .setReferenceEntityId1(surveyFormTable.referenceEntityId)
                        .setReferenceEntityName1(surveyFormTable.referenceEntityName)
                        .setRelatedEntityData(surveyFormTable.isRelatedEntityData)

                // Hit API
                response = distaEntityApi.executeUpdateDistaEntity(distaEntityUpdateInputs)
            }
        } catch (e: IOException) {
            // Only IOException is converted here; any other exception from the call propagates
            // unchanged.
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : ${e.message}")
            // A socket timeout gets a fixed connection hint, and any other IO error keeps its own
            // message, which may be null.
            throw SyncFailedException(if (e is SocketTimeoutException)
                "Timeout : Please check your internet connection" else e.message)
        }

        // Step 6.2 : Parse Response
        val responseData = dataRepository.backendAPI.getResponse(response)
        // A null parse result and a server-reported failure produce the same generic message, so
        // any server message is not passed on.
        if (responseData == null || responseData.isFailure()) {
            throw SyncFailedException("Failed to receive response from server")
        }

        // Step 6.3 : Get DistaEntityDetails
        val distaEntityDetails =
            responseData.getData(DistaEntityDetails::class.java) as DistaEntityDetails?
        if (distaEntityDetails == null) {
            // A successful response without a DistaEntityDetails payload still counts as a failed
            // sync.
            AnalyticsLogger.logErrorWithTag(TAG,
                "uploadEntity : distaEntityDetails Not Received - FAILED")
            throw SyncFailedException("Failed to receive distaEntityDetails from server")
        }

        AnalyticsLogger.logVerboseWithTag(TAG,
            "uploadEntity : backendAPIResponse : distaEntityDetails : " +
                    AppConstants.gson.toJson(distaEntityDetails))
        AnalyticsLogger.logVerboseWithTag(TAG, "uploadEntity : SYNCED Successfully:")
        // The non-null assertion means a details object without an id throws NullPointerException
        // rather than SyncFailedException.
        return distaEntityDetails.id!!
    }
    //endregion

    companion object {
        private const val TAG = "DistaEntityUploader"
    }
}
