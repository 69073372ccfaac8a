/*
 * Runs the task status sheet. It looks up cached task data, picks the action handler for an entity
 * name and sends entity status updates to the backend. Update replies come back under task code
 * 9072, and the listener's sheet is then dismissed.
 */
package ui.taskstatus

import android.app.Application
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.jobsAPI.models.UpdateEntityStatusInputs
import dataRepository.database.models.TaskData
import ma.dista.fragments.newbottomSheet.TaskStatusActionListener
import mvp.base.BaseViewModel
import retrofit2.Call

class TaskStatusViewModel(application: Application) : BaseViewModel<TaskStatusActionListener>(application) {

    /**
     * Returns the task data text cached for this id, type and entity name, taken from the data
     * manager's task status cache.
     */
    fun findTaskData(
        id: String?,
        type: String?,
        entityName: String
    ) : String? {
        return dataManager().getTaskStatusCache().getTaskData(id, type, entityName)
    }

    /**
     *  Select the appropriate handler based on the entity name.
     */
    fun selectHandler(entityName: String?): TaskActionPresenter {
        // Matching is exact and case-sensitive; a null or unknown name gets the generic handler.
        return when (entityName) {
            "JobMaster" -> JobTaskActionHandler()
            "AssetMaster" -> NoOpTaskActionHandler()
            else -> GenericTaskActionHandler()
        }
    }

    /**
     * Builds the request from the task data and sends it. The reply arrives in
     * onBackendAPICallback under the same task code.
     */
    fun updateEntityStatus(
        taskData: TaskData?,
        distaEntityId: String,
        entityId: String,
        level: String
    ) {
        val entityStatusUpdateInputs: UpdateEntityStatusInputs =
            buildUpdateInputs(taskData, distaEntityId, entityId, level)
        // 9072: task code of the entity status update request
        backendManager().setBackendAPICallback(this, 9072)
            .getCoreAPI().updateEntityStatusOnBackend(entityStatusUpdateInputs)
    }


    /**
     * Null task data leaves its fields null, while userType is always set to ASSET.
     */
    private fun buildUpdateInputs(
        taskData: TaskData?,
        distaEntityId: String,
        entityId: String,
        level: String
    ): UpdateEntityStatusInputs {
        val inputs = UpdateEntityStatusInputs()
        inputs.entityId = entityId
        inputs.distaEntityId = distaEntityId
        inputs.entityName = taskData?.entityName
        inputs.statusId = taskData?.toStateId
        inputs.type = taskData?.type
        inputs.level = level
        inputs.isDistaEntity = taskData?.distaEntity
        inputs.userType = "ASSET"
        return inputs
    }


    override fun onBackendAPICallback(
        response: BackendAPIResponse<*>?,
        call: Call<*>?,
        taskCode: Int
    ) {
        // This matches the code registered by updateEntityStatus, so the listener is dismissed
        // whatever the response holds; other codes go to the base handling.
        if (taskCode == 9072) {
            listener()?.onDismiss()
        } else {
            super.onBackendAPICallback(response, call, taskCode)
        }
    }

}
