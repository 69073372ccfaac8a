/*
 * Sends one stored survey form row to the template API as a shop create or update and returns the
 * shop id. A non-null event config is required, but unlike the other uploaders there is no network
 * pre-check, so the request is attempted directly. A null row id creates a shop from the template
 * id and fields, and any other id updates that shop. IO errors, failed responses and a missing
 * ShopDetails payload all end as SyncFailedException, and the server's id is returned as a Long.
 */
package sync.uploaders

import analytics.AnalyticsLogger
import app.json.AppConstants
import android.app.Application
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.templateAPI.TemplateAPI
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.shop.ShopCreateInputs
import dataRepository.backend.templateAPI.models.shop.ShopDetails
import dataRepository.backend.templateAPI.models.shop.ShopUpdateInputs
import dataRepository.database.models.SurveyFormTable
import dataRepository.preferences.ISharedPref
import java.io.IOException
import java.io.SyncFailedException
import java.net.SocketTimeoutException
import retrofit2.Response

class ShopMasterUploader(
    application: Application
) : EntityUploader {

    //region Variables
    private val dataRepository: IDataRepository = DataRepository.getInstance(application)
    /**
     * Shop create and update calls go through the template API, resolved once at construction.
     */
    private val templateApi: TemplateAPI = dataRepository.backendAPI.templateAPI
    private val sharedPref: ISharedPref = dataRepository.sharedPref
    //endregion

    //region Public Methods
    override fun upload(surveyFormTable: SurveyFormTable, fieldInfos: List<FieldInfo>): Long {
        // Step 1 : Validate event config
        val eventConfig = surveyFormTable.eventConfigObject
        // The config is only checked for presence here; a row without one aborts before any
        // request.
        if (eventConfig == null) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : eventConfig is null")
            throw SyncFailedException("Invalid Event Configs : Sync failed to proceed")
        }

        // Step 2 : Submit Survey to Server
        val response: Response<BackendAPIResponse<*>>
        try {
            // A null id means the shop does not exist on the server yet, so it is created;
            // otherwise the update branch runs.
            if (surveyFormTable.id == null) {
                // Create Shop
                val shopCreateInputs = ShopCreateInputs()
                // Creation sends just the template id and the field values.
                shopCreateInputs.setTemplateId(surveyFormTable.templateId)
                shopCreateInputs.setFields(fieldInfos)

                // Hit API
                response = templateApi.executeCreateShop(shopCreateInputs)
            } else {
                // Update Shop
                val shopUpdateInputs = ShopUpdateInputs()
                // The update addresses the shop by the row's id and replaces its field values.
                shopUpdateInputs.setId(surveyFormTable.id)
                shopUpdateInputs.setFields(fieldInfos)

                // Hit API
                response = templateApi.executeUpdateShop(shopUpdateInputs)
            }
        } catch (e: IOException) {
            AnalyticsLogger.logErrorWithTag(TAG, "uploadEntity : ${e.message}")
            // Since there is no pre-check, connection problems only show up here; a timeout gets a
            // fixed hint, and other IO errors keep their message.
            throw SyncFailedException(if (e is SocketTimeoutException)
                "Timeout : Please check your internet connection" else e.message)
        }

        // Step 2.1 : Parse Response
        val responseData = dataRepository.backendAPI.getResponse(response)
        // A null result and a server failure are treated alike, and any server message is dropped.
        if (responseData == null || responseData.isFailure()) {
            throw SyncFailedException("Failed to receive response from server")
        }

        // Step 2.2 : Get ShopDetails
        val shopDetails = responseData.getData(ShopDetails::class.java) as ShopDetails?
        if (shopDetails == null) {
            AnalyticsLogger.logErrorWithTag(TAG,
                "uploadEntity : shopDetails Not Received - FAILED")
            throw SyncFailedException("Failed to receive shopDetails from server")
        }

        AnalyticsLogger.logVerboseWithTag(TAG,
            "uploadEntity : wallDetails : ${AppConstants.gson.toJson(shopDetails)}")
        AnalyticsLogger.logVerboseWithTag(TAG, "uploadEntity : SYNCED Successfully:")
        // The id is asserted non-null and converted to Long; a missing id throws
        // NullPointerException instead of SyncFailedException.
        return shopDetails.id!!.toLong()
    }
    //endregion

    companion object {
        private const val TAG = "ShopMasterUploader"
    }
}
