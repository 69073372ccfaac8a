/*
 * Narrows ReportingViewCallback for the more-options screen by giving its job, job-status and
 * event callbacks bodies of its own. A class that inherits these callbacks from another supertype
 * as well must override each one and choose which body to call, as MoreOptionFragment does.
 */
package ma.dista.fragments.bottom_navigation_more

import app.config.ReportingViewCallback
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import processors.coreProcessors.ProcessorResponse

/**
 * Every member overrides a ReportingViewCallback method; none is new.
 */
interface MoreOptionView : ReportingViewCallback {
    override fun onJobStarted(
        event: Event,
        surveyFormTable: SurveyFormTable,
        jobTable: JobTable,
        jobStatusInfo: JobStatusInfo,
        params: HashMap<String, Any>,
    ) {
        TODO("Not yet implemented")
    }

    override fun onJobInfoUpdated(event: Event, jobInfo: JobInfo, jobStatusInfo: JobStatusInfo) {
        TODO("Not yet implemented")
    }

    override fun onJobStatusDetails(
        surveyForm: SurveyFormTable,
        jobStatusDetailsResponse: ProcessorResponse<JobStatusDetails>,
    ) {
        TODO("Not yet implemented")
    }

    override fun onEvent(event: Event) {
        TODO("Not yet implemented")
    }
}
