/*
 * Wraps the Retrofit service so that each dista entity request is logged at verbose level before
 * it is sent. The asynchronous methods all enqueue onto the one callback given at construction, so
 * responses to create, list, info and update calls all reach the same Callback, and the callback
 * must tell them apart itself. The execute methods instead block the calling thread and hand the
 * Response straight back. They report network failure as IOException rather than through
 * mCallback.
 */
package dataRepository.backend.distaEntityAPI

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.distaEntityAPI.models.DistaEntityCreateInputs
import dataRepository.backend.distaEntityAPI.models.DistaEntityUpdateInputs
import app.json.AppConstants
import analytics.AnalyticsLogger.logVerboseWithTag
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Both collaborators come from the caller; the class keeps no other state, so one instance can
 * send any number of requests.
 */
class DistaEntityAPI(
        private val mDistaEntityAPI: IDistaEntityAPI,
        private val mCallback: Callback<BackendAPIResponse<Any?>?>
) {
    fun createDistaEntity(inputs: DistaEntityCreateInputs?) {
        logVerboseWithTag(TAG, "createDistaEntity : inputs : ${AppConstants.JsonUtils.toJson(inputs)}")
        // enqueue returns at once, and the result arrives later in mCallback's onResponse or
        // onFailure.
        mDistaEntityAPI.createDistaEntity(inputs).enqueue(mCallback)
    }

    fun distaEntitiesByLevel(distaEntityListInputs: DistaEntityListInputs) {
        // Unlike the other methods, this one logs its input through DistaEntityListInputs.toString
        // rather than as JSON.
        logVerboseWithTag(TAG, "inputs : distaEntityListInputs : $distaEntityListInputs")
        mDistaEntityAPI.distaEntitiesByLevel(distaEntityListInputs).enqueue(mCallback)
    }

    fun distaEntityInfo(distaEntityId: Long?, distaEntitiesId: Long?, distaEntitiesName: String?) {
        logVerboseWithTag(TAG, "inputs : distaEntityId : $distaEntityId distaEntitiesId : $distaEntitiesId distaEntitiesName : $distaEntitiesName")
        mDistaEntityAPI.distaEntityInfo(distaEntityId, distaEntitiesId, distaEntitiesName).enqueue(mCallback)
    }

    /**
     * Blocks until the server answers, so call it only from a thread that is allowed to wait.
     */
    @Throws(IOException::class)
    fun executeCreateDistaEntity(input: DistaEntityCreateInputs?): Response<BackendAPIResponse<Any?>?> {
        logVerboseWithTag(TAG, "executeCreateDistaEntity : inputs : ${AppConstants.JsonUtils.toJson(input)}")
        return mDistaEntityAPI.createDistaEntity(input).execute()
    }

    @Throws(IOException::class)
    fun executeUpdateDistaEntity(input: DistaEntityUpdateInputs?): Response<BackendAPIResponse<Any?>?> {
        logVerboseWithTag(TAG, "executeUpdateDistaEntity : inputs : ${AppConstants.JsonUtils.toJson(input)}")
        return mDistaEntityAPI.updateDistaEntity(input).execute()
    }

    fun updateDistaEntity(inputs: DistaEntityUpdateInputs?) {
        logVerboseWithTag(TAG, "updateDistaEntity : inputs : ${AppConstants.JsonUtils.toJson(inputs)}")
        mDistaEntityAPI.updateDistaEntity(inputs).enqueue(mCallback)
    }

    companion object {
        private const val TAG = "DistaEntityAPI"
    }

}
