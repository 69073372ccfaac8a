/*
 * After a successful status result, picks the job state to look up and loads the cached status
 * table for it on the io scheduler. The result is delivered on the main thread to
 * JobStatusTableHandler, and errors are dropped.
 */
package ma.dista.fragments.job

import dataRepository.backend.jobsAPI.enums.JobState
import dataRepository.backend.jobsAPI.enums.JobType
import dataRepository.backend.jobsAPI.models.JobInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class StatusResultHandler(private val jobInfo: JobInfo, private val jobType: String, private val fragment: JobDetailFragmentV2) : (String?) -> Unit {
    override fun invoke(result: String?) {
        // Any result other than a case-insensitive "success", null included, stops here.
        if (!"success".equals(result, true))
            return

        val customerJobType = jobInfo.customerJobType
        // Example: a "pickup" job gives STARTED. A non-pickup job with customerJobType "STS" gives
        // FINISHED, and any other gives PSEUDOCOMPLETE.
        val state = if (jobType.equals(JobType.PICKUP.toString(), true))
            JobState.STARTED
        else if (customerJobType == "STS")
            JobState.FINISHED
        else
            JobState.PSEUDOCOMPLETE

        dataRepository.DataRepository.getInstance(fragment.requireContext()).database.jobStatusCache
            .getStatusTableByState(jobInfo.customerJobType, state)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(JobStatusTableHandler(fragment), IgnoreErrorHandlerSecond)
    }
}
