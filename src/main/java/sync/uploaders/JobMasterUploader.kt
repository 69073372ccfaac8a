/*
 * Sends one stored survey form row to the jobs backend, either creating a job or updating one, and
 * returns the job id as a Long. Unlike the dista-entity path, there is no event-config check.
 * Location parsing happens for both branches, but only the create inputs use it. When the server
 * reports failure, its own message is surfaced if it has one. All expected failures end as
 * SyncFailedException, with repository, API and preferences taken from the DataRepository
 * singleton at construction.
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
import dataRepository.backend.jobsAPI.JobsAPI
import dataRepository.backend.jobsAPI.models.JobCreateInputs
import dataRepository.backend.jobsAPI.models.JobDetails
import dataRepository.backend.jobsAPI.models.UpdateJobInputs
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.beans.LastLocation
import dataRepository.database.models.SurveyFormTable
import dataRepository.preferences.ISharedPref
import java.io.IOException
import java.io.SyncFailedException
import java.net.SocketTimeoutException
import retrofit2.Response

class JobMasterUploader(
    private val application: Application
) : EntityUploader {

    //region Variables
    private val dataRepository: IDataRepository = DataRepository.getInstance(application)
    /**
     * Taken once from the shared repository's backend when the uploader is created.
     */
    private val jobsApi: JobsAPI = dataRepository.backendAPI.jobsAPI
    /**
     * Supplies the current asset's level for new jobs.
     */
    private val sharedPref: ISharedPref = dataRepository.sharedPref
    //endregion

    //region Public Methods
    @Throws(SyncFailedException::class)
    override fun upload(surveyFormTable: SurveyFormTable, fieldInfos: List<FieldInfo>): Long {
        // Step 1 : Check for internet connection
        if (!NetworkUtils.isNetworkConnected(application)) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : No Internet Connection")
            // This check runs first, so an offline upload fails before any JSON parsing or request
            // building.
            throw SyncFailedException("No Internet Connnection : Sync failed to proceed")
        }

        // Step 2 : Submit Survey to Server
        val response: Response<BackendAPIResponse<*>>
        try {
            // Extract Location Info
            val locationFilteringInfoStr = surveyFormTable.locationFilteringInfo
            // Parsing sits inside the try, but the catch below takes only IOException, so Gson
            // parse errors propagate as they are.
            val locationFilteringInfo =
                AppConstants.gson.fromJson(locationFilteringInfoStr, LocationFilteringInfo::class.java)

            // Extract Location
            val locationStr = surveyFormTable.location
            val lastLocation = Gson().fromJson(locationStr, LastLocation::class.java)
            var location: Coordinate? = null
            // location stays null when the stored string is null or empty; a missing provider
            // becomes an empty string.
            if (AndroidHelpers.isNotNull(lastLocation)) {
                location = Coordinate(lastLocation.latitude, lastLocation.longitude,
                    lastLocation.provider ?: "")
            }

            // A null id means the job has not been created on the server yet; otherwise the update
            // branch runs.
            if (surveyFormTable.id == null) {
                // Step 2.1 : Create Job
                val jobCreateInputs = JobCreateInputs()
                // Location, its accuracy, the live flag and the capture time are sent only on
                // create; null filtering info leaves the three extras null.
                jobCreateInputs.setLocation(location)
                jobCreateInputs.setLocationAccuracy(locationFilteringInfo?.locationAccuracy)
                jobCreateInputs.setLiveLocation(locationFilteringInfo?.isLiveLocation)
                jobCreateInputs.setLocationCapturedTimeStamp(
                    locationFilteringInfo?.locationCapturedTimeStamp)
                // Level comes from the asset info in preferences, not from the row.
                jobCreateInputs.level = sharedPref.assetInfo.level
                jobCreateInputs.templateId = surveyFormTable.templateId
                // Every job created through this path is flagged for scheduling.
                jobCreateInputs.setScheduleFlag(true)
                jobCreateInputs.fields = fieldInfos
                response = jobsApi.executeCreateJob(jobCreateInputs)
            } else {
                // Step 2.2 : Update Job
                val jobUpdateInputs = UpdateJobInputs()
                // The job to update is addressed by the row's tempId, and only the field values
                // are sent with it.
                jobUpdateInputs.jobId = surveyFormTable.tempId
                jobUpdateInputs.fields = fieldInfos
                response = jobsApi.executeUpdateJob(jobUpdateInputs)
            }
        } catch (e: IOException) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : ${e.message}")
            // A timeout is reported with a fixed connection hint; other IO errors keep their
            // message.
            throw SyncFailedException(if (e is SocketTimeoutException)
                "Timeout : Please check your internet connection" else e.message)
        }

        // Step 2.2.1 : Parse Response
        val responseData = dataRepository.backendAPI.getResponse(response)
        if (responseData == null || responseData.isFailure()) {
            // A failed response with a non-empty message passes that message on, for example a
            // failure carrying "X" throws SyncFailedException("X"); a null response or blank
            // message falls through to the generic text.
            if (AndroidHelpers.isNotNull(responseData) &&
                AndroidHelpers.isNotEmptyString(responseData!!.message)) {
                throw SyncFailedException(responseData.message)
            }
            throw SyncFailedException("Failed to receive response from server")
        }

        // Step 2.2.2 : Get JobDetails
        val jobDetails = responseData.getData(JobDetails::class.java) as JobDetails?
        if (jobDetails == null) {
            // A successful call without a JobDetails payload is still treated as a failed sync.
            AnalyticsLogger.logErrorWithTag(TAG, "submitJobMaster : jobDetails Not Received - FAILED")
            throw SyncFailedException("Failed to receive jobDetails from server")
        }

        AnalyticsLogger.logVerboseWithTag(TAG, "uploadEntity : jobDetails : " +
                AppConstants.gson.toJson(jobDetails))
        AnalyticsLogger.logVerboseWithTag(TAG, "uploadEntity : SYNCED Successfully:")
        // The job id is asserted non-null and converted to Long to match the uploader contract; a
        // missing id throws NullPointerException instead.
        return jobDetails.jobId!!.toLong()
    }
    //endregion

    companion object {
        private const val TAG = "JobMasterUploader"
    }
}
