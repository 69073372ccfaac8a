/*
 * Declares the callbacks a web view screen receives for survey, job, action and generic events, on
 * top of ReportingViewCallback. Every method has an empty default body, so an implementer
 * overrides only the events it handles and ignores the rest.
 */
package ma.dista.fragments.viewWeb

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

interface WebViewCallbacks: ReportingViewCallback {
    fun onSurveyEvent(
        event: Event,
        table: SurveyFormTable?,
        jobTable: JobTable,
        jobStatusInfo: JobStatusInfo,
        currentSurveyMap: HashMap<String, Any>
    ){

    }
    /**
     * The two overrides of ReportingViewCallback members also do nothing by default, so
     * implementers need not write bodies for action clicks or events.
     */
    override fun onActionClicked(view: View, actionParams: ActionParams, data: Any?){

    }

    override fun onEvent(event: Event) {

    }

    fun onSurveyResponse(
        surveyFormTable: SurveyFormTable,
        response: ProcessorResponse<JobStatusDetails?>
    ) {

    }

    fun onJobEvent(event: Event, jobInfo: JobInfo, jobStatusInfo: JobStatusInfo?) {

    }
}
