/*
 * Passes each event through logEvent and reports success for every batch without sending anything
 * anywhere.
 */
package app.eventlogger

import app.helpers.AndroidHelpers
import app.logging.EventUploader
import dataRepository.ResponseData
import dataRepository.backend.ResponseStatus
import event.logging.EventLogger

class EventNameLogger() : EventUploader {
    override fun uploadEvents(eventLoggerList: List<EventLogger>): ResponseData<Any>? {
        for (event in eventLoggerList) {
            logEvent(event)
        }
        // Success is returned for every batch, including an empty one.
        val responseData = ResponseData<Any>()
        responseData.status = ResponseStatus.success
        return responseData
    }

    fun logEvent(eventLog: EventLogger) {

        val label = eventLog.label
        val name = eventLog.name
        if (AndroidHelpers.isNullOrBlankString(label)) {
            label?.replace(" ", "_")
        } else {
            name.replace(" ", "_")
        }
    }
}
