package ma.dista.fragments.JobStatusButton

import android.view.View
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import mvp.base.BaseJobListener

interface JobStatusListener : BaseJobListener {
    /**
     * Empty defaults let a listener override only the callbacks it needs.
     */
    fun onEventDispatched(event: Event?, jobInfo: JobInfo?, jobStatusInfo: JobStatusInfo?) {}
    fun onEventSelected(event: Event?) {}
    /**
     * Implementers that do not override this throw NotImplementedError when an action is clicked,
     * unlike the two no-op defaults above.
     */
    override fun onActionClicked(view: View?, params: ActionParams?, payload: Any?) {
        TODO("Not yet implemented")
    }
}
