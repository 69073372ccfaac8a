/*
 * Narrows BaseJobListener to job status notifications by redeclaring four of its callbacks without
 * bodies, which makes them abstract. They cover events, job start, job info updates and status
 * details, so every implementer must provide all four.
 */
package app.notifications

import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable

import mvp.base.BaseJobListener

import processors.coreProcessors.ProcessorResponse

interface JobStatusCallback: BaseJobListener {
    override fun onEvent(event: Event?)
    /**
     * hashMap carries extra values for the started job and, unlike the other parameters, cannot be
     * null.
     */
    override fun onJobStarted(
        event: Event?,
        formData: SurveyFormTable?,
        job: JobTable?,
        statusInfo: JobStatusInfo?,
        hashMap: kotlin.collections.HashMap<String, Any?>,
    )

    override fun onJobInfoUpdated(
        event: Event?, payload: JobInfo?, statusInfo: JobStatusInfo?
    )

    override fun onJobStatusDetails(
        formData: SurveyFormTable?,
        response: ProcessorResponse<JobStatusDetails>?,
    )
}
