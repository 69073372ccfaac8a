/*
 * Declares the one call that runs an action against a view model, optional view, action parameters
 * and data.
 */
package action

import android.view.View
import androidx.lifecycle.ViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams

interface ActionExecutor {
    fun execute(
        viewModel: ViewModel,
        view: View?,
        actionParams: ActionParams,
        data: Any?
    )
}
