package app.eventlogger

import android.content.Context
import app.logging.EventUploader
import dataRepository.DataRepository
import dataRepository.ResponseData
import dataRepository.backend.IBackendAPI
import event.logging.EventLogger
import java.io.IOException
import java.util.HashMap

class BackendEventLogger(mContext: Context) : EventUploader {
    /**
     * Resolved once in init from the DataRepository instance for this context and reused for every
     * upload.
     */
    private var backendAPI: IBackendAPI
    private val context: Context = mContext

    init {
        backendAPI = DataRepository.getInstance(context).backendAPI
    }

    /**
     * An IOException from the network call is not caught here and reaches the caller.
     */
    @Throws(IOException::class)
    override fun uploadEvents(eventLoggerList: List<EventLogger>): ResponseData<Any>? {
        val requestBody = HashMap<String, Any>()
        requestBody["appEventsLog"] = eventLoggerList

        // Null when body() returns null.
        val responseBody: ResponseData<*>? =
            backendAPI.eventLogging.pushEventLogs(requestBody).body()

        // The cast is unchecked, so the generic argument of the returned data is not verified at
        // runtime.
        return responseBody as ResponseData<Any>?
    }
}
