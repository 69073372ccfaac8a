/*
 * Sends each event to Firebase Analytics and reports success for the batch. Before sending, the
 * event's data map is flattened so that nested map entries sit at the top level. The flattened map
 * is then sent as one string under the "data" key.
 */
package app.eventlogger

import android.content.Context
import android.os.Bundle
import app.helpers.AndroidHelpers
import app.logging.EventUploader
import com.google.firebase.analytics.FirebaseAnalytics
import dataRepository.ResponseData
import dataRepository.backend.ResponseStatus
import event.logging.EventLogger

class FirebaseEventLogger(mContext: Context) : EventUploader {
    private val context: Context = mContext

    /**
     * Nested maps are merged upward and their parent key is dropped. For example,
     * {"a":1,"b":{"c":2}} becomes {"a":1,"c":2}. A later entry with the same key overwrites an
     * earlier one.
     */
    private fun flattenMap(inputMap: Map<String, Any>): Map<String, Any>? {

        val outputMap = LinkedHashMap<String, Any>()
        for ((key, value) in inputMap) {
            if (value is Map<*, *>) {
                (value as Map<String, Any>?)?.let { flattenMap(it) }?.let { outputMap.putAll(it) }
            } else {
                outputMap[key] = value
            }
        }
        return outputMap
    }


    override fun uploadEvents(eventLoggerList: List<EventLogger>): ResponseData<Any>? {

        for (event in eventLoggerList) {
            logFirebaseEvent(event)

        }

        val responseData = ResponseData<Any>()
        responseData.status = ResponseStatus.success
        return responseData
    }

    fun logFirebaseEvent(eventLog: EventLogger) {

        var label = eventLog.label
        var name = eventLog.name

        // A non-null label is used as the event name below; name is used only when the label is
        // null.
        if (AndroidHelpers.isNotEmptyString(label)) {
            label = label?.replace(" ", "_")
        } else {
            name = name.replace(" ", "_")
        }

        // A non-null data value that is not a Map throws ClassCastException here.
        var data: Map<String, Any>? = eventLog.data as Map<String, Any>?
        data = data?.let { flattenMap(it) }
        val mFirebaseAnalytics: FirebaseAnalytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        // When the data is null, the bundle gets the string "null".
        bundle.putString("data", data.toString())
        mFirebaseAnalytics.logEvent(label ?: name, bundle)

    }

}
