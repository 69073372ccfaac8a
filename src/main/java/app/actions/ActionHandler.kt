package app.actions

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import event.action.ActionHandler as EventActionHandler
import app.helpers.AndroidHelpers
import app.storage.StorageProvider
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.enums.DateWrapper
import event.logging.EventLogger
import eventtypes.LogLevel
import java.util.Date
import java.util.HashMap

/**
* Implementation of the [EventActionHandler] interface for handling actions in the app.
* @param context The Android context.
*/
class ActionHandler(private val context: Context) : EventActionHandler{

    /**
     * Logs a custom event with the given event values.
     *
     * @param params The parameters containing event name, input key, and extended params.
     * @param value The event values as a HashMap.
     */
    @Suppress("UNCHECKED_CAST")
    private fun logCustomEvent(params: ActionParams, value: Any?) {
        // The value is expected to be a HashMap of strings to values; any other value
        // is logged as an empty map.
        val eventValues = (value as? HashMap<String, Any?>) ?: HashMap()
        val customEvent = params.customEvent
        StorageProvider.getStorageConfig().logEvent(
            EventLogger(
                null,
                customEvent,
                null,
                "",
                eventValues,
                null,
                LogLevel.ANALYTICS,
                DateWrapper.getServerInputDateFormat(DateWrapper.dd_MM_yyyy_HH_mm_ss, Date())
            )
        )
    }

    /**
     * The event is always logged before the URL is resolved, even when no URL is found.
     */
    override fun perform(viewModel: ViewModel, view: View?, actionParams: ActionParams, value: Any?) {
        var inputKey = actionParams.getInputKey()
        val extendedParams = actionParams.getExtendedParams()
        val tag = view?.tag
        // Logs a custom event with the given value.
        logCustomEvent(actionParams, value)
        // If the view's tag is a HashMap, the URL is looked up in it.
        var url = if (AndroidHelpers.isNotNull(tag) && tag is HashMap<*, *>) {
            // A non-null WebUrlFieldName entry overrides the input key; documentLink is the
            // fallback only when the input key is null and extended params are not empty.
            if (AndroidHelpers.isNotEmptyMap(extendedParams)) {
                if (AndroidHelpers.isNotNull(extendedParams["WebUrlFieldName"])) {
                    inputKey = extendedParams["WebUrlFieldName"]
                } else if (!AndroidHelpers.isNotNull(inputKey)) {
                    inputKey = "documentLink"
                }
            }
            tag[inputKey] as String?
        } else {
            // Otherwise the input key itself is used as the URL.
            val jsonString: String = ""
            // jsonString is always blank here, so this branch never runs and the input key is used
            // unchanged.
            if (!AndroidHelpers.isNullOrBlankString(jsonString) && !AndroidHelpers.isNotEmptyString(inputKey)) {
                inputKey = ""
            }
            inputKey
        }
        // Opens the URL using the AndroidHelpers class.
        AndroidHelpers.openUrl(context, url)
    }
}
