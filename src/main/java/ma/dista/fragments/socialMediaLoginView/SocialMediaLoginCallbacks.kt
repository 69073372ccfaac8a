package ma.dista.fragments.socialMediaLoginView

import android.view.View
import app.config.ReportingViewCallback
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.SurveyFormTable
import processors.coreProcessors.ProcessorResponse

/**
 * The social-media login screen as its view model sees it. A login that the backend accepted goes
 * on for the user's client the way the SAML login does, through [onTimeout].
 */
interface SocialMediaLoginCallbacks : ReportingViewCallback {

    /** Login goes on for the given client id. */
    fun onTimeout(clientId: Long)

    fun onLoginSuccess(clientId: Long?) {
        if (clientId == null) {
            onError("somethingWentWrong")
        } else {
            onTimeout(clientId)
        }
    }

    /** A provider button's action is handled like any other configured action. */
    fun onAction(view: View?, actionParams: ActionParams?, data: Any?) {
        onActionClicked(view, actionParams, data)
    }
}
