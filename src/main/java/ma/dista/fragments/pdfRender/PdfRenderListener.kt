/*
 * Gives ReportingViewCallback's job and event callbacks empty default bodies, so an implementer
 * overrides only what it needs. PdfRenderFragment implements it and routes each of these four
 * methods back to EventDialogFragment.
 */
package ma.dista.fragments.pdfRender

import app.config.ReportingViewCallback
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import processors.coreProcessors.ProcessorResponse
import java.util.HashMap

interface PdfRenderListener : ReportingViewCallback {
    override fun onJobStarted(
        event: Event?,
        surveyFormTable: SurveyFormTable?,
        jobTable: JobTable?,
        jobStatusInfo: JobStatusInfo?,
        taskDataMap: HashMap<String, Any>,
    ) {
    }

    override fun onJobInfoUpdated(
        event: Event?,
        jobInfo: JobInfo?,
        jobStatusInfo: JobStatusInfo?,
    ) {
    }

    override fun onJobStatusDetails(
        surveyFormTable: SurveyFormTable?,
        response: ProcessorResponse<JobStatusDetails>?,
    ) {
    }

    /**
     * An implementer that leaves this default in place ignores every event it receives.
     */
    override fun onEvent(event: Event?) {
    }
}
