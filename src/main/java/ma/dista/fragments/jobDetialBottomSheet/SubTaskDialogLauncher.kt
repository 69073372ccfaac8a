/*
 * Fills a sub-task confirmation dialog from a JobTable, then shows it on the fragment's parent
 * fragment manager and removes the fragment's observers from liveData. Because of that removal it
 * fires for one emission per registration. With a null table the dialog is still shown, just
 * without a new subtitle or job info.
 */
package ma.dista.fragments.jobDetialBottomSheet

import androidx.lifecycle.LiveData
import dataRepository.backend.jobsAPI.enums.JobType
import dataRepository.backend.jobsAPI.models.JobSequenceInfo
import dataRepository.database.models.JobTable
import ma.dista.jobs.SubTaskActionConfirmationDialogFrag

internal class SubTaskDialogLauncher(
    val sequenceInfo: JobSequenceInfo,
    val fragment: JobDetailFragment,
    val dialog: SubTaskActionConfirmationDialogFrag,
    val liveData: LiveData<JobTable>
) : (JobTable?) -> Unit {
    override fun invoke(table: JobTable?) {
        table?.apply {
            dialog.apply {
                val jobInfo = jobInfoObject
                // Every job type other than PICKUP takes the delivery label.
                val subtitlePrefix = if (sequenceInfo.jobType == JobType.PICKUP) {
                    fragment.getLocalizedString("pickup")
                } else {
                    fragment.getLocalizedString("delivery")
                }
                // For example, a pickup for customer Ana gives the localized pickup text followed
                // by " of Ana".
                val subtitle = subtitlePrefix + " of " + jobInfo.customerName
                setSubtitle(subtitle)
                setJobInfo(jobInfo)
            }
        }
        dialog.show(
            fragment.parentFragmentManager,
            SubTaskActionConfirmationDialogFrag::class.java.name
        )
        // Detaching after the first emission keeps later JobTable updates from showing the dialog
        // again.
        liveData.removeObservers(fragment)
    }
}
