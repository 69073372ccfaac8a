/*
 * Posts an event-log map to the logging endpoint through the injected Retrofit service and hands
 * back the raw Retrofit response.
 */
package dataRepository.backend.eventLogging

import dataRepository.ResponseData
import java.io.IOException
import retrofit2.Callback
import retrofit2.Response

class EventLoggingApi(iEventLogging: IEventLogging, callback: Callback<Any>) {

    private val TAG = "EventLoggingApi"

    private var eventLogging: IEventLogging = iEventLogging

    @Throws(IOException::class)
    fun pushEventLogs(eventLoggingInput: HashMap<String, Any>):  Response<dataRepository.ResponseData<Any>> {
        // execute() blocks the calling thread; transport failures throw IOException, while HTTP
        // error codes come back inside the Response.
        return eventLogging.pushEventLog(eventLoggingInput).execute()
    }
}
