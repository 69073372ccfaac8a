/*
 * Gives ReportingViewCallback empty default bodies for the event, job-info, job-start,
 * map-location and status-change callbacks. It routes three callbacks to job-detail-specific
 * abstract methods: hasPendingActions to isJobActionsDisabled, onActionClicked to
 * onCustomActionClick, and onJobStatusDetails to onJobStatusResponse. A job-detail screen
 * therefore implements the three abstract methods and overrides a default only when it must react
 * to that callback.
 */
package ma.dista.fragments.jobDetialBottomSheet

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.config.ReportingViewCallback
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import processors.coreProcessors.ProcessorResponse
import views.CustomMapView
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import java.util.HashMap

interface JobDetailEventHandler : ReportingViewCallback {
    /**
     * Events reaching a job-detail handler are ignored unless an implementer overrides this.
     */
    override fun onEvent(event: Event?) {
    }

    override fun onJobInfoUpdated(
        event: Event?,
        jobInfo: JobInfo?,
        jobStatusInfo: JobStatusInfo?
    ) {
    }

    /**
     * The started job, its survey form, the server status and the task data map are all discarded
     * by default.
     */
    override fun onJobStarted(
        event: Event?,
        surveyFormTable: SurveyFormTable?,
        jobTable: JobTable?,
        serverJobStatus: JobStatusInfo?,
        taskDataMap: HashMap<String, Any?>
    ) {
    }

    /**
     * The job-detail names of the action, status and pending-action callbacks; the
     * ReportingViewCallback members below forward to them. A click without action params and a
     * status without a response are dropped.
     */
    fun isJobActionsDisabled(): Boolean
    fun onCustomActionClick(view: View?, params: ActionParams, data: Any?)
    fun onJobStatusResponse(jobSurvey: SurveyFormTable?, jobStatus: ProcessorResponse<JobStatusDetails>)

    /**
     * While job actions are disabled, the callback reports pending actions, so one flag drives
     * both answers.
     */
    override fun hasPendingActions(): Boolean = isJobActionsDisabled()

    override fun onActionClicked(view: View?, actionParams: ActionParams?, action: Any?) {
        if (actionParams != null) onCustomActionClick(view, actionParams, action)
    }

    override fun onJobStatusDetails(surveyFormTable: SurveyFormTable?, jobInfoResponse: ProcessorResponse<JobStatusDetails>?) {
        if (jobInfoResponse != null) onJobStatusResponse(surveyFormTable, jobInfoResponse)
    }

    /**
     * Nothing is drawn on the map by default; the view and coordinate are left untouched.
     */
    override fun showMapLocation(map: CustomMapView?, image: AppCompatImageView?, coordinates: Coordinate?) {
    }

    /**
     * Status changes delivered here are ignored by default.
     */
    override fun onJobStatusChanged(jobStatusInfo: JobStatusInfo?) {
    }
}
