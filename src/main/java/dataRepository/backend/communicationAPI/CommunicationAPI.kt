/*
 * Sends call logs to the backend by running the Retrofit call from ICommunicationAPI on the
 * calling thread and handing back the raw response.
 */
package dataRepository.backend.communicationAPI

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.communicationAPI.models.CallLogInput

import retrofit2.Callback

class CommunicationAPI(iCommunicationAPI: ICommunicationAPI, callback: Callback<*>) {
    private val TAG = "CommunicationAPI"
    private var mICommunicationAPI: ICommunicationAPI = iCommunicationAPI
    private var mCallback: Callback<*> = callback

    /**
     * execute() blocks until the server answers, so this must not run on the main thread. It
     * throws IOException when the network fails, while a non-2xx reply still comes back as a
     * Response for the caller to inspect.
     */
    fun executeCallLogger(callLoggerInput : CallLogInput): retrofit2.Response<BackendAPIResponse<Any>> {

               return mICommunicationAPI.sendCallLog(callLoggerInput).execute()
            }

}
