/*
 * Extends BaseJobListener with callbacks named after job status, and implements BaseJobListener's
 * members as one-line delegations to them. Implementers such as JobStatusButtonFragment therefore
 * override only the job-status names. onEventDispatched and onEventSelected default to empty
 * bodies, so the events routed to them are dropped unless overridden.
 */
package ma.dista.fragments.JobStatusButton

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import mvp.base.BaseJobListener
import processors.coreProcessors.ProcessorResponse
import views.CustomMapView

interface JobStatusListener : BaseJobListener {
    fun onEventDispatched(event: Event?, jobInfo: JobInfo?, jobStatusInfo: JobStatusInfo?) {}
    fun onEventSelected(event: Event?) {}
    override fun onActionClicked(view: View?, params: ActionParams?, payload: Any?) {
        TODO("Not yet implemented")
    }

    /**
     * The job-status names of the event callbacks; the ReportingViewCallback members below forward
     * to them.
     */
    fun getFormFields(): List<*>?
    fun onJobActionSelected(event: Event?, table: SurveyFormTable?, jobTable: JobTable?, info: JobStatusInfo?, payload: HashMap<String, Any>?)
    fun onFormProcessed(table: SurveyFormTable?, jobStatusDetails: ProcessorResponse<JobStatusDetails>?)
    fun onCoordinateMapView(mapView: CustomMapView?, appCompatImageView: AppCompatImageView?, coordinate: Coordinate?)
    fun isJobActionDisabled(): Boolean

    /**
     * Null when getFormFields returns null. Otherwise only EnabledActions elements survive: a list
     * holding one EnabledActions and one String yields a one-element list.
     */
    override fun getEnabledActions(): List<EnabledActions>? = getFormFields()?.filterIsInstance<EnabledActions>()
    override fun onEvent(event: Event?) = onEventSelected(event)
    /**
     * Reports the job-actions-disabled flag as pending actions, so hasPendingActions is true
     * exactly when actions are disabled.
     */
    override fun hasPendingActions(): Boolean = isJobActionDisabled()
    override fun showMapLocation(map: CustomMapView?, image: AppCompatImageView?, coordinates: Coordinate?) =
        onCoordinateMapView(map, image, coordinates)
    override fun onJobStarted(event: Event?, surveyForm: SurveyFormTable?, jobTable: JobTable?, statusInfo: JobStatusInfo?, data: HashMap<String, Any>?) =
        onJobActionSelected(event, surveyForm, jobTable, statusInfo, data)
    /**
     * Reaches the empty default of onEventDispatched unless an implementer overrides it.
     */
    override fun onJobInfoUpdated(event: Event?, jobDetails: JobInfo?, statusInfo: JobStatusInfo?) =
        onEventDispatched(event, jobDetails, statusInfo)
    /**
     * In JobStatusButtonFragment, onFormProcessed sends this on to its ReportingViewCallback
     * navigator.
     */
    override fun onJobStatusDetails(surveyFormTable: SurveyFormTable?, jobInfoResponse: ProcessorResponse<JobStatusDetails>?) =
        onFormProcessed(surveyFormTable, jobInfoResponse)
}
