/*
 * Contract for running a configured view action against a view model, optional view and entity
 * instance.
 */
package app.actions4

import android.view.View
import androidx.lifecycle.ViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

interface ActionHandler {

    fun handle(
        viewModel: ViewModel,
        view: View?,
        actionParams: ActionParams,
        entityInstance: Any?
    )
}
