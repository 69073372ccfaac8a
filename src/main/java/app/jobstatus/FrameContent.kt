/*
 * Fetches a job's status history and publishes it through one LiveData that the view model creates
 * lazily and then reuses. fetchJobStatusHistory returns that LiveData at once. Only the DATASTORE
 * source starts a backend call, tagged with request code 9011; the other sources log a warning and
 * leave the LiveData unchanged. The backend later calls onBackendAPICallback, which hides the
 * loading indicator and parses a 9011 response into a list of maps. Failures and other codes go to
 * the base class.
 */
package app.jobstatus

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.json.AppConstants
import dataRepository.backend.BackendAPIResponse
import dataRepository.enums.DataSources
import mvp.base.BaseViewModel
import analytics.AnalyticsLogger
import retrofit2.Call

class FrameContent(application: Application) : BaseViewModel<Any>(application) {
    private val tag = "JobStatusHistoryViewModel"
    private var historyLiveData: MutableLiveData<List<HashMap<String, Any?>>>? = null

    override fun onBackendAPICallback(
        backendAPIResponse: BackendAPIResponse<*>?,
        call: Call<*>?,
        callbackParam: Int
    ) {
        hideLoading()
        // A failed response is never treated as the history result.
        when (if (backendAPIResponse!!.isFailure()) -1 else callbackParam) {
            9011 -> {
                // historyLiveData is created in fetchJobStatusHistory before the 9011 call starts,
                // so it is set when this response arrives.
                historyLiveData!!.value = AppConstants.gson.fromJson<ArrayList<HashMap<String, Any?>>>(backendAPIResponse.getDataJSON(), JobStatusHistoryTypeToken().type)
            }
            else -> super.onBackendAPICallback(backendAPIResponse, call, callbackParam)
        }
    }

    fun fetchJobStatusHistory(jobId: Long, dataSource: DataSources): MutableLiveData<List<HashMap<String, Any?>>> {
        // Reused across calls, so observers of an earlier fetch also receive later results.
        if (historyLiveData == null) {
            historyLiveData = MutableLiveData()
        }

        when (dataSource) {
            DataSources.BQ -> AnalyticsLogger.logWarning(tag, "BQ JobStatusHistory to be implemented")
            DataSources.FIRESTORE -> AnalyticsLogger.logWarning(tag, "Firestore JobStatusHistory to be implemented")
            DataSources.ROOM -> AnalyticsLogger.logWarning(tag, "Room JobStatusHistory to be implemented")
            DataSources.DATASTORE -> {
                showLoading()
                backendAPI.setBackendAPICallback(this, 9011).jobsAPI.jobStatusHistory(jobId)
            }
            else -> {}
        }

        return historyLiveData!!
    }
}
