/*
 * Handles AssetMaster entities, whose action and data callbacks both do nothing, so such a task
 * makes no view model call.
 */
package ui.taskstatus

import dataRepository.database.models.SurveyFormTable
import dataRepository.database.models.TaskData

class NoOpTaskActionHandler : TaskActionPresenter {
    override fun handleAction(
        taskDataMap: java.util.HashMap<String, Any>,
        buttonId: Int,
        taskData: TaskData?,
        mViewModel: TaskStatusViewModel,
        vararg args: Any
    ) {
    }
    override fun handleData(
        table: SurveyFormTable?,
        taskDataMap: java.util.HashMap<String, Any>,
        data: Any,
        taskStatusActionFragmentViewModel: TaskStatusViewModel
    ) {
    }
}
