/*
 * Pairs a JobInfo with a status string; the JobInfo constructor also copies jobInfo.jobId into
 * jobId.
 */
package dataRepository.beans

import dataRepository.backend.jobsAPI.models.JobInfo

class DispositionBean {
    var jobId: Long? = null
    var jobInfo: JobInfo? = null
    var status: String? = null

    constructor() {}

    constructor(jobInfo: JobInfo, status: String?) {
        jobId = jobInfo.jobId
        this.jobInfo = jobInfo
        this.status = status
    }
}
