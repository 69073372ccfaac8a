package app.mapaction

import android.content.Context
import android.view.View

import androidx.lifecycle.ViewModel

import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo

import app.config.JobEventViewModel

import event.action.ActionHandler

import analytics.AnalyticsLogger

import app.helpers.AndroidHelpers

import java.util.HashMap

/**
 * Defines how to handle a action on the map view.
 */
class FallbackActionHandler (private val context: Context) : ActionHandler {
    /**
     * Reassigned on every perform call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventViewModel: JobEventViewModel<*>

    /**
     * Perform action, handled custom events are:
     * - `MAP_NAVIGATION`
     *   -> navigates to the coordinate read from the field value,
     *      or to the job's navigation coordinates when no input key is set.
     * - `MAP_NAVIGATION_ADDRESS`
     *   -> opens directions to the address read from the field value.
     *
     * @param viewModel view model where the action is performed from.
     * @param sender View where the action is triggered.
     * @param actionParams Action parameters.
     * @param data Data of the field.
     */
    override fun perform(
        viewModel: ViewModel,
        sender: View?,
        actionParams: ActionParams,
        data: Any?
    ) {

        val inputKey = actionParams.inputKey

        // An unchecked cast, done before the event is matched: any other view model type throws
        // ClassCastException, whatever the custom event.
        this.eventViewModel = viewModel as JobEventViewModel<*>

        when (actionParams.customEvent) {
            "MAP_NAVIGATION" -> {
                var position: Coordinate? = null

                if (AndroidHelpers.isNotNull(data)) {

                    val value = AndroidHelpers.getFieldValue(data, inputKey, null)
                    AnalyticsLogger.logVerboseWithTag("MapViewFactory", "onActionPerformed : MAP_NAVIGATION : true : value  : $value")

                    if (!AndroidHelpers.isNullOrBlankString(inputKey)) {
                        // A value equal to the key itself, ignoring case, is not parsed, so
                        // position stays null.
                        if (!inputKey.equals(value, true))
                            position = AndroidHelpers.parseCoordinate(value)
                    } else {
                        if (data is JobInfo)
                            position = data.navigationCoordinates
                    }
                } else {
                    // Without data, the value is looked up in the sender's tag map instead.
                    val tag = sender?.tag
                    if (AndroidHelpers.isNotNull(tag) && tag is HashMap<*, *>) {
                        val hashMap = AndroidHelpers.toHashMap(tag)
                        if (hashMap.containsKey(inputKey)) {
                            val value = hashMap[inputKey].toString()
                            AnalyticsLogger.logVerboseWithTag("MapViewFactory", "onActionPerformed : MAP_NAVIGATION : true : value  : $value")

                            if (!AndroidHelpers.isNullOrBlankString(inputKey)) {
                                if (!inputKey.equals(value, true))
                                    position = AndroidHelpers.parseCoordinate(value)
                            } else {
                                if (data is JobInfo)
                                    position = data.navigationCoordinates
                            }
                        }
                    }
                }

                // Position is still null when no value matched or parsing was skipped, and is
                // passed on as is.
                AndroidHelpers.navigateToCoordinate(context, position)
            }
            "MAP_NAVIGATION_ADDRESS" -> {
                val fieldInfo = eventViewModel.getFieldInfo(actionParams.entityName, inputKey)
                // Field info held by the view model takes precedence over the value read from
                // data.
                var text = if (fieldInfo == null) AndroidHelpers.getFieldValue(data, inputKey, null) else fieldInfo.inputValue

                // Blank text, or text equal to the key ignoring case, opens directions with no
                // address.
                if (AndroidHelpers.isNullOrBlankString(text) || inputKey.equals(text, true))
                    text = null

                AndroidHelpers.openDirections(context, text)
            }
        }
    }
}
