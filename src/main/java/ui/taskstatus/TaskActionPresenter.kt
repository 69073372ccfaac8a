/*
 * Defines the two callbacks that TaskStatusViewModel.selectHandler returns an implementation for,
 * per entity name.
 */
package ui.taskstatus

import dataRepository.database.models.SurveyFormTable
import dataRepository.database.models.TaskData

interface TaskActionPresenter {
    /**
     * Reacts to a pressed status button; the meaning of args depends on each implementation.
     */
    fun handleAction(
        taskDataMap: java.util.HashMap<String, Any>,
        buttonId: Int,
        taskData: TaskData?,
        taskStatusActionFragmentViewModel: TaskStatusViewModel,
        vararg args: Any
    )

    /**
     * Receives data for a task, such as a chosen status.
     */
    fun handleData(
        table: SurveyFormTable?,
        taskDataMap: java.util.HashMap<String, Any>,
        data: Any,
        taskStatusActionFragmentViewModel: TaskStatusViewModel
    )
}
