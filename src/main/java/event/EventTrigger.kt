package event

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

/**
 * Runs the action named by an event: withEvent picks the event, execute runs it.
 */
interface EventTrigger {
    fun execute(viewModel: ViewModel, view: View?, actionParams: ActionParams, data: Any?)

    fun withEvent(context: Context, eventIdentifier: String, eventData: Any?): EventTrigger
}
