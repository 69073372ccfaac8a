package app.logging

import dataRepository.ResponseData
import event.logging.EventLogger as EventLog
import java.io.IOException

/**
 * Uploads a batch of event logs; entries in the list may be null.
 */
interface EventUploader {
    @Throws(IOException::class)
    fun uploadEvents(eventLoggerList: List<EventLog>): ResponseData<Any>?
}
