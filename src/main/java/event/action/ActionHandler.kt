package event.action

import android.view.View
import androidx.lifecycle.ViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

/**
 * The view and the metadata may be null, so implementations must cope with their absence.
 */
interface ActionHandler {
    fun perform(
        viewModel: ViewModel,
        v: View?,
        actionParams: ActionParams,
        metadata: Any?
    )
}
