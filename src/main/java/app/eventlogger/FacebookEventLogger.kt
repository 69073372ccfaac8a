/*
 * Sends each event to Facebook App Events as its own call and reports success for the batch. Each
 * event's data is sent as a single string under the "data" key.
 */
package app.eventlogger

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsLogger
import app.logging.EventUploader
import com.facebook.appevents.AppEventsLogger
import dataRepository.ResponseData
import dataRepository.backend.ResponseStatus
import event.logging.EventLogger
import app.helpers.AndroidHelpers

class FacebookEventLogger(mContext: Context) : EventUploader {
    private val context: Context = mContext

    override fun uploadEvents(eventLoggerList: List<EventLogger>): ResponseData<Any>? {
        for (event in eventLoggerList) {
            logFacebookEvent(event)
        }
        val responseData = ResponseData<Any>()
        responseData.status = ResponseStatus.success
        return responseData
    }


    fun logFacebookEvent(eventLog: EventLogger) {

        var label = eventLog.label
        var name = eventLog.name
        if (AndroidHelpers.isNullOrBlankString(label)) {
            label = label?.replace(" ", "_")
        } else {
            name = name.replace(" ", "_")
        }
        try {
            // A new AppEventsLogger is created for every event rather than shared across the
            // batch.
            val logger = AppEventsLogger.newLogger(context)
            val bundle = Bundle()
            bundle.putString("data", eventLog.data.toString())
            // The event name is the label whenever the label is non-null, even if it is blank;
            // name is used only when the label is null.
            logger.logEvent(label ?: name, bundle)

        } catch (e: NoClassDefFoundError) {
            AnalyticsLogger.logError("Facebook logger dependency not found")
        }

    }

}
