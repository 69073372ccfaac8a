package sync.uploaders

import analytics.AnalyticsLogger
import app.json.AppConstants
import android.app.Application
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.templateAPI.TemplateAPI
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.WallCreateInputs
import dataRepository.backend.templateAPI.models.WallDetails
import dataRepository.backend.templateAPI.models.WallUpdateInputs
import dataRepository.database.models.SurveyFormTable
import java.io.IOException
import java.io.SyncFailedException
import java.net.SocketTimeoutException
import retrofit2.Response

/**
 * Uploads a WallMaster survey form: creates the wall when the form has no id yet, otherwise
 * updates it, and returns the wall id the server reports.
 */
class WallMasterSaver(
    application: Application
) : EntityUploader {

    private val dataRepository: IDataRepository = DataRepository.getInstance(application)
    private val templateApi: TemplateAPI = dataRepository.backendAPI.templateAPI

    override fun upload(surveyFormTable: SurveyFormTable, fieldInfos: List<FieldInfo>): Long {
        if (surveyFormTable.eventConfigObject == null) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : eventConfig is null")
            throw SyncFailedException("Invalid Event Configs : Sync failed to proceed")
        }

        val response: Response<BackendAPIResponse<*>>
        try {
            if (surveyFormTable.id == null) {
                val wallCreateInputs = WallCreateInputs()
                wallCreateInputs.setTemplateId(surveyFormTable.templateId)
                wallCreateInputs.setFields(fieldInfos)
                response = templateApi.executeCreateWall(wallCreateInputs)
            } else {
                val wallUpdateInputs = WallUpdateInputs()
                wallUpdateInputs.setId(surveyFormTable.id)
                wallUpdateInputs.setFields(fieldInfos)
                response = templateApi.executeUpdateWall(wallUpdateInputs)
            }
        } catch (e: IOException) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : ${e.message}")
            throw SyncFailedException(if (e is SocketTimeoutException)
                "Timeout : Please check your internet connection" else e.message)
        }

        val responseData = dataRepository.backendAPI.getResponse(response)
        if (responseData == null || responseData.isFailure()) {
            throw SyncFailedException("Failed to receive response from server")
        }

        val wallDetails = responseData.getData(WallDetails::class.java) as WallDetails?
        if (wallDetails == null) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : wallDetails Not Received - FAILED")
            throw SyncFailedException("Failed to receive wallDetails from server")
        }

        AnalyticsLogger.logVerboseWithTag(TAG,
            "uploadEntity : wallDetails : ${AppConstants.gson.toJson(wallDetails)}")
        return wallDetails.id!!
    }

    companion object {
        private const val TAG = "WallMasterSaver"
    }
}
