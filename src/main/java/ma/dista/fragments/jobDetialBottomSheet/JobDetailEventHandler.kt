package ma.dista.fragments.jobDetialBottomSheet

import app.config.ReportingViewCallback
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import java.util.HashMap

/**
 * Default no-op bodies so implementers override only the reporting callbacks they use.
 */
interface JobDetailEventHandler : ReportingViewCallback {
    override fun onEvent(event: Event?) {
    }

    override fun onJobInfoUpdated(
        event: Event?,
        jobInfo: JobInfo?,
        shimJobStatusInfo: JobStatusInfo?
    ) {
    }

    override fun onJobStarted(
        event: Event?,
        surveyFormTable: SurveyFormTable?,
        jobTable: JobTable?,
        serverJobStatus: JobStatusInfo?,
        taskDataMap: HashMap<String, Any?>
    ) {
    }
}
