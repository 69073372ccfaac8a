package ma.dista.fragments.samllogin

import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import app.config.ReportingViewCallback
import processors.coreProcessors.ProcessorResponse
import java.util.HashMap

/**
 * A class that inherits these methods from another supertype too must override each one explicitly
 * and choose which body to call.
 */
interface SamlLoginCallbacks : ReportingViewCallback {
    override fun onEvent(event: Event?){
        TODO("Not yet implemented")
    }

    override fun onJobStarted(event: Event?, surveyFormTable: SurveyFormTable?, jobTable: JobTable?, jobStatusInfo: JobStatusInfo?, actionTypes: java.util.HashMap<String,Any>?){
        TODO("Not yet implemented")
    }

    override fun onJobInfoUpdated(event: Event?, jobInfo: JobInfo?, jobStatusInfo: JobStatusInfo?){
        TODO("Not yet implemented")
    }

    override fun onJobStatusDetails(surveyFormTable: SurveyFormTable?, response: ProcessorResponse<JobStatusDetails>?){
        TODO("Not yet implemented")
    }
}
