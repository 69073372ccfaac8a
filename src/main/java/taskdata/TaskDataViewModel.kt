package taskdata

import android.app.Application
import mvp.base.BaseViewModel

/**
 * View model of the task data screen; its lists are built from the stored view configuration
 * (getViewConfig of the base).
 */
class TaskDataViewModel(application: Application) : BaseViewModel<TaskDataListener>(application) {

    fun setListener(listener: TaskDataListener) {
        setNavigator(listener)
    }
}
