/*
 * Declares a view model typed on TaskStatusViewModel2 that adds nothing to BaseViewModel.
 */
package ui.taskstatus

import android.app.Application
import mvp.base.BaseViewModel

class TaskStatusViewModelFactory(application: Application) : BaseViewModel<TaskStatusViewModel2>(application) {

}
