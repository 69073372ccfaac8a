/*
 * Reports success for any batch without sending its events anywhere.
 */
package app.eventlogger

import app.logging.EventUploader
import dataRepository.ResponseData
import dataRepository.backend.ResponseStatus
import event.logging.EventLogger

class GoogleAnalyticsEventLogger : EventUploader {
    override fun uploadEvents(eventLoggerList: List<EventLogger>): ResponseData<Any>? {
        StringBuilder().append("In the Google analytic class").append(eventLoggerList.size)
        val responseData = ResponseData<Any>()
        responseData.status = ResponseStatus.success
        return responseData
    }
}
