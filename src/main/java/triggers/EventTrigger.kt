package triggers

import android.view.View
import androidx.lifecycle.ViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

/**
 * Performs the custom event of a clicked action; EventTriggerFactory makes one for each event it knows.
 */
fun interface EventTrigger {
    fun handle(viewModel: ViewModel, view: View?, actionParams: ActionParams, metadata: Any?)
}
