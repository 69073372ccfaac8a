/*
 * Runs once per emission of a job LiveData. When the job is present, it fills the confirmation
 * dialog's subtitle and job info, then shows the dialog and detaches the fragment's observers.
 */
package ma.dista.fragments.job

import androidx.lifecycle.LiveData
import dataRepository.backend.jobsAPI.enums.JobType
import dataRepository.backend.jobsAPI.models.JobSequenceInfo
import dataRepository.database.models.JobTable
import ma.dista.jobs.SubTaskActionConfirmationDialogFrag

internal class ConfirmationDialogHandler(
    private val jobSequenceInfo: JobSequenceInfo,
    private val fragment: JobDetailFragmentV2,
    private val dialog: SubTaskActionConfirmationDialogFrag,
    private val liveData: LiveData<JobTable>
): (JobTable?) -> Unit {
    override fun invoke(jobTable: JobTable?) {
        if (jobTable != null)  {
            val jobInfo = jobTable.jobInfoObject

            // For a PICKUP job with customer name C, this yields the localized "pickup" text
            // followed by " of C". Any other job type uses "delivery".
            val jobTypeDescription = StringBuilder()
                .append(if (jobSequenceInfo.jobType == JobType.PICKUP)
                    fragment.getLocalizedString("pickup")
                else
                    fragment.getLocalizedString("delivery")
                )
                .append(" of " + jobInfo.customerName)
                .toString()

            dialog.setSubtitle(jobTypeDescription)
            dialog.setJobInfo(jobInfo)
        }

        // Shown even when jobTable is null, just without a subtitle or job info.
        dialog.show(fragment.requireActivity().supportFragmentManager, SubTaskActionConfirmationDialogFrag::class.java.name)

        // Removes every observer owned by the fragment, so later emissions do not show the dialog
        // again.
        liveData.removeObservers(fragment)
    }
}
