/*
 * Keeps only the jobs whose isCreated flag is set, preserving their order, and passes that list to
 * the listing fragment's jobsAdapter. An empty input gives an empty list.
 */
package ma.dista.fragments.job

import dataRepository.backend.jobsAPI.models.JobInfo

internal class JobInfoListHandler(private val fragment: JobListingFragment) : (List<JobInfo>) -> Unit {
    override fun invoke(jobInfos: List<JobInfo>) {
        val createdJobInfoList = ArrayList<JobInfo>()
        for (jobInfo in jobInfos) {
            if (jobInfo.isCreated)
                createdJobInfoList.add(jobInfo)
        }

        fragment.jobsAdapter.updateJobs(createdJobInfoList)
    }
}
