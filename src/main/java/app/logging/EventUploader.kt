/*
 * Sends a batch of logged events and returns the server response, which may be null.
 */
package app.logging

import dataRepository.ResponseData
import event.logging.EventLogger
import java.io.IOException

interface EventUploader {
    @Throws(IOException::class)
    fun uploadEvents(eventLoggerList: List<EventLogger>): ResponseData<Any>?
}
