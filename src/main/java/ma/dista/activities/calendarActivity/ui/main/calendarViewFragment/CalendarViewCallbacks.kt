/*
 * Declares the calendar fragment's callback contract as a ReportingViewCallback with default
 * bodies for the event and job callbacks. CalendarViewFragment implements it alongside
 * EventDialogFragment and delegates all three methods to EventDialogFragment's versions.
 */
package ma.dista.activities.calendarActivity.ui.main.calendarViewFragment

import app.config.ReportingViewCallback
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.SurveyFormTable
import processors.coreProcessors.ProcessorResponse

interface CalendarViewCallbacks : ReportingViewCallback {
    override fun onEvent(event: Event?) {
        TODO("Not yet implemented")
    }

    override fun onJobInfoUpdated(event: Event?, job: JobInfo?, jobStatusInfo: JobStatusInfo?) {
        TODO("Not yet implemented")
    }

    override fun onJobStatusDetails(form: SurveyFormTable?, response: ProcessorResponse<JobStatusDetails>?) {
        TODO("Not yet implemented")
    }
}
