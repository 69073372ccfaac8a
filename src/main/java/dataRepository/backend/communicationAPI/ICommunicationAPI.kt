/*
 * Declares the Retrofit endpoint that posts a CallLogInput as the JSON request body.
 */
package dataRepository.backend.communicationAPI

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.communicationAPI.models.CallLogInput

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ICommunicationAPI {

    /**
     * VERSION must be a compile-time const to be used in the annotation. The path becomes
     * baseApi/v1/communication/insertCallLogsIntoBQ, resolved against the Retrofit base URL.
     */
    @POST(VERSION + "insertCallLogsIntoBQ")
    fun sendCallLog(@Body callLogInput: CallLogInput): Call<BackendAPIResponse<Any>>


    companion object {

        const val VERSION = "baseApi/v1/communication/"
    }

}
