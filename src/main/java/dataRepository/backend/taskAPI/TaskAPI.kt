/*
 * Wraps an ITaskAPI service and a callback fixed at construction. Each call to getStatusChainData
 * enqueues a request asynchronously.
 */
package dataRepository.backend.taskAPI

import com.google.gson.JsonObject
import dataRepository.backend.BackendAPIResponse
import retrofit2.Callback

class TaskAPI(
    private var mTaskAPI: ITaskAPI,
    private var mCallback: Callback<BackendAPIResponse<Any>>
) {

    fun getStatusChainData(jsonObject: JsonObject) {
        // Retrofit runs the callback once the request completes or fails.
        mTaskAPI?.jobStatusChain(jsonObject)?.enqueue(mCallback)
    }
}
