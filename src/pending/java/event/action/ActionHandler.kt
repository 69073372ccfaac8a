package event.action

import android.view.View
import androidx.lifecycle.ViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

/**
 * All arguments are nullable, so implementations must cope with each being absent.
 */
interface ActionHandler {
    fun perform(
        viewModel: ViewModel?,
        v: View?,
        actionParams: ActionParams?,
        metadata: Any?
    )
}
