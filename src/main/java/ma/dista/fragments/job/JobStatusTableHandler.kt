/*
 * Converts an emitted job status row into its JobStatusInfo and forwards it to the detail
 * fragment's onJobStatusChanged. StatusResultHandler subscribes it.
 */
package ma.dista.fragments.job

import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobStatusTable

internal class JobStatusTableHandler(private val fragment: JobDetailFragmentV2) : (JobStatusTable) -> Unit {
    override fun invoke(jobStatusTable: JobStatusTable) {
        val statusInfo: JobStatusInfo = jobStatusTable.jobStatusInfoObject

        fragment.onJobStatusChanged(statusInfo)
    }
}
