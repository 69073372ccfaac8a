package app.handlers

import android.view.View
import androidx.lifecycle.ViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

/**
 * Performs one configured action for the view that triggered it; value is the entity behind the view.
 */
interface ActionPerformer {
    fun perform(viewModel: ViewModel, view: View?, actionParams: ActionParams, value: Any?)
}
