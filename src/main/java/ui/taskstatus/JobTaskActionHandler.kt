/*
 * Handles task status actions for JobMaster entities. Both callbacks rebuild a JobInfo from the
 * string-keyed task map, reading customerJobType, jobId, jobState and Status. A button press also
 * builds the target JobStatusInfo from the task data and raises a job event click. A data callback
 * instead passes the given status on without an event.
 */
package ui.taskstatus

import dataRepository.backend.jobsAPI.enums.JobState
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import dataRepository.database.models.TaskData

class JobTaskActionHandler : TaskActionPresenter {
    override fun handleAction(
        taskDataMap: HashMap<String, Any>,
        buttonId: Int,
        taskData: TaskData?,
        mViewModel: TaskStatusViewModel,
        vararg args: Any
    ) {
        val status = JobStatusInfo()
        // A null task data or state id turns into the text "null", and toLong then throws
        // NumberFormatException.
        status.id = taskData?.toStateId.toString().toLong()
        status.name = taskData?.toStateName
        // The !! throws when the task data or its state type is null, and valueOf throws if no
        // JobState has that name.
        status.jobState = JobState.valueOf(taskData?.toStateType!!)
        status.type = taskData?.type
        status.isActive = taskData?.active!!
        status.isDeleted = taskData?.deleted!!
        val jobInfo = JobInfo()
        // A missing key reads as the text "null"; jobId must parse as a Long, and jobState must
        // name a JobState.
        jobInfo.customerJobType = taskDataMap["customerJobType"].toString()
        jobInfo.jobId = taskDataMap["jobId"].toString().toLong()
        jobInfo.jobState = JobState.valueOf(taskDataMap["jobState"].toString())
        jobInfo.jobStatus = taskDataMap["Status"].toString()
        mViewModel.onJobEventClick(JobTable(jobInfo), status, null, null, false, mViewModel.currentAsset().assetId, taskDataMap)
    }

    override fun handleData(
        table: SurveyFormTable?,
        taskDataMap: HashMap<String, Any>,
        data: Any,
        taskStatusActionFragmentViewModel: TaskStatusViewModel
    ) {
        // Data must be a JobStatusInfo, or the cast throws.
        val jobStatusInfo = data as JobStatusInfo
        val jobInfo = JobInfo()
        jobInfo.customerJobType = taskDataMap["customerJobType"].toString()
        jobInfo.jobId = taskDataMap["jobId"].toString().toLong()
        jobInfo.jobState = JobState.valueOf(taskDataMap["jobState"].toString())
        jobInfo.jobStatus = taskDataMap["Status"].toString()
        taskStatusActionFragmentViewModel.proceedWithoutEvent(table, jobInfo, jobStatusInfo, null, null, taskStatusActionFragmentViewModel.currentAsset().assetId)
    }
}
