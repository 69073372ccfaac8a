/*
 * Forwards the jobStatusInfoObject of each JobStatusTable it receives to the fragment's
 * onJobStatusChanged.
 */
package ma.dista.fragments.jobDetialBottomSheet

import dataRepository.database.models.JobStatusTable

internal class JobStatusObserver(val fragment: JobDetailFragment) : (JobStatusTable) -> Unit {
    override fun invoke(jobStatusTable: JobStatusTable) {
        fragment.onJobStatusChanged(jobStatusTable.jobStatusInfoObject)
    }
}
