/*
 * Runs a configured action by handing its parameters to a job event view model's custom event
 * handling.
 */
package ui.events

import action.ActionExecutor
import androidx.lifecycle.ViewModel
import android.view.View
import app.config.JobEventViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

class EventActionHandler : ActionExecutor {

    private lateinit var eventViewModel: JobEventViewModel<*>

    override fun execute(viewModel: ViewModel, view: View?, actionParams: ActionParams, data: Any?) {
        // The cast throws if the supplied view model is not a JobEventViewModel.
        eventViewModel = viewModel as JobEventViewModel<*>
        eventViewModel.handleCustomEvent(actionParams)
    }
}
