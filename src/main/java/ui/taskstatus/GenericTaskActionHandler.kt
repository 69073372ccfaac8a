/*
 * Handles task status actions for entity names other than JobMaster and AssetMaster. It turns the
 * asset arguments and the task data's target state into a state event on the view model, and its
 * data callback does nothing.
 */
package ui.taskstatus

import dataRepository.database.models.SurveyFormTable
import dataRepository.database.models.TaskData

class GenericTaskActionHandler : TaskActionPresenter {
    override fun handleAction(
        taskDataMap: HashMap<String, Any>,
        buttonId: Int,
        taskData: TaskData?,
        mViewModel: TaskStatusViewModel,
        vararg args: Any
    ) {
        // Array componentN reads by index, so args needs at least five elements or this throws.
        val assetId = args.component1()
        val assetType = args.component2()
        val assetLevel = args.component3()
        val assetTag = args.component4()
        val geoTag = args.component5()
        // Nullable task data yields null state fields here, while asset values arrive as strings.
        mViewModel.triggerEventByState(
            assetId.toString(), assetType.toString(), assetTag.toString(),
            taskData?.toStateType, taskData?.toStateName, taskData?.type, mViewModel.currentAsset().assetId, false, taskDataMap
        )
    }

    override fun handleData(
        table: SurveyFormTable?,
        taskDataMap: HashMap<String, Any>,
        data: Any,
        taskStatusActionFragmentViewModel: TaskStatusViewModel
    ) {

    }
}
