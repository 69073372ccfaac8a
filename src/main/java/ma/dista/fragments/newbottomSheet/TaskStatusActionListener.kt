/*
 * Extends BaseJobListener so that event, action-click and job-info callbacks do nothing by
 * default. Implementers must supply onDismiss, plus any members BaseJobListener leaves abstract.
 */
package ma.dista.fragments.newbottomSheet

import android.view.View
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import mvp.base.BaseJobListener

interface TaskStatusActionListener : BaseJobListener {

    override fun onEvent(event: Event?) {
    }

    override fun onActionClicked(
        view: View?,
        actionParams: ActionParams?,
        data: Any?
    ) {
    }

    override fun onJobInfoUpdated(
        event: Event?,
        jobInfo: JobInfo?,
        jobStatusInfo: JobStatusInfo?
    ) {
    }

    fun onDismiss()
}
