package event.trigger

import android.view.View
import androidx.lifecycle.ViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

/**
 * Hands an action to the handler that performs it.
 */
interface EventTrigger {
    fun dispatch(viewModel: ViewModel, v: View?, actionParams: ActionParams, metadata: Any?)
}
