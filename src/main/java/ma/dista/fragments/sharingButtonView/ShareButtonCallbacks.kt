/*
 * Narrows ReportingViewCallback for the share button view by giving its event, job and action
 * callbacks bodies in this interface. ShareButtonFragment implements it and forwards several of
 * its own overrides to these defaults through super, so whatever runs here is what the fragment
 * does for those callbacks.
 */
package ma.dista.fragments.sharingButtonView

import android.view.View
import app.config.ReportingViewCallback
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import processors.coreProcessors.ProcessorResponse
import java.util.HashMap

/**
 * Callbacks of the share button view. Every method has a default body,
 * so implementers override only the ones they need.
 */
interface ShareButtonCallbacks : ReportingViewCallback {

    override fun onEvent(
        event: Event?
    ) {
    }

    /**
     * The task data map is the only non-null parameter here, so an override can read it without a
     * null check even when the event, form, job or status is missing.
     */
    override fun onJobStarted(
        event: Event?,
        surveyFormTable: SurveyFormTable?,
        jobTable: JobTable?,
        jobStatusInfo: JobStatusInfo?,
        taskDataMap: HashMap<String, Any>
    ) {
    }

    override fun onJobInfoUpdated(
        event: Event?,
        jobInfo: JobInfo?,
        jobStatusInfo: JobStatusInfo?
    ) {
    }

    override fun onActionClicked(
        view: View?,
        action: ActionParams?,
        clickedValue: Any?
    ) {
        TODO("Not yet implemented")
    }

    override fun onJobStatusDetails(
        surveyFormTable: SurveyFormTable?,
        response: ProcessorResponse<JobStatusDetails>?
    ) {
    }

}
