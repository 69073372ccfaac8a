/*
 * Mutable record of one job status history entry, with the status name and creator details.
 */
package dataRepository.backend.jobsAPI.models

import dataRepository.backend.jobsAPI.enums.JobState
import java.io.Serializable
import java.util.Date

/**
 * Serializable requires every field type to be serializable, which Date and the enum JobState are.
 */
class HistoryJobStatusInfo : Serializable {
    var createdAt : Date? = null
    var id : Long? = null
    var jobId : Long? = null
    var jobStatus : Long? = null
    var type : String? = null
    var createdByUser : String? = null
    var createdByName : String? = null
    var jobStatusName : String? = null
    var jobState : JobState? = null
}
