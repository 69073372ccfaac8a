/*
 * Declares the Retrofit endpoint that posts an event-log map as the request body.
 */
package dataRepository.backend.eventLogging

import dataRepository.ResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IEventLogging {
    /**
     * Resolves to loggingApi/v1/event/log, relative to the Retrofit base URL.
     */
    @POST("${Companion.VERSION}event/log")
    fun pushEventLog(@Body eventLoggerInput: HashMap<String, Any>):  Call<ResponseData<Any>>

    companion object {
        private const val VERSION = "loggingApi/v1/"

    }
}
