/*
 * Runs a configured API call for a UI action. execute finds the endpoint config for the action's
 * custom event, then sends the action data through DynamicApiService on an IO coroutine and passes
 * it the given view model.
 */
package apiaction

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import dataRepository.backend.BaseAPIResponse
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import app.config.JobEventViewModel
import action.ActionExecutor
import dynamicapi.DynamicApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

class ApiAction(context: Context): BaseAPIResponse(), ActionExecutor {

    private var viewModel: JobEventViewModel<*> ?= null
    private var customEvent: String ?=null

    override fun execute(
        viewModel: ViewModel,
        view: View?,
        actionParams: ActionParams,
        data: Any?
    ) {
        customEvent = actionParams.customEvent
        // The view model must be a JobEventViewModel, or this cast throws.
        this.viewModel = viewModel as JobEventViewModel<*>
        // Returns without any call when the custom event has no endpoint config.
        val endPointConfig = actionParams.endPointConfigs[customEvent] ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val dynamicAPI = DynamicApiService()
            // data must be a HashMap; null or any other type fails this cast inside the coroutine.
            val map = data as HashMap<String, Any?>
            dynamicAPI.doNetworkCall(endPointConfig, map, this@ApiAction.viewModel, true)
        }
    }

}
