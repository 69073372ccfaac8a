package taskdata

import android.app.Application
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewConfig
import mvp.base.BaseViewModel

/**
 * View model of the task data screen: gives it the stored view configuration its lists are built
 * from.
 */
class TaskDataViewModel(application: Application) : BaseViewModel<TaskDataListener>(application) {

    fun getViewConfig(): ViewConfig = session.viewConfig

    fun setListener(listener: TaskDataListener) {
        setNavigator(listener)
    }
}
