/*
 * Snapshot of a job's status as attached to DistaEntityDetails. It holds the record and job ids, a
 * numeric status next to a JobState enum, the last switch description, the Caller type, a
 * Coordinate location, a tracking URL and a reference entity. Every field is nullable and starts
 * as null.
 */
package dataRepository.backend.distaEntityAPI.models

import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.jobsAPI.enums.Caller
import dataRepository.backend.jobsAPI.enums.JobState

class JobStatusDetailsInfo {
    var id: Long? = null
    var jobId: Long? = null
    var jobStatus: Long? = null
    var jobState: JobState? = null
    var lastStatusSwitchDescription: String? = null
    /**
     * Typed with the Caller enum from the jobs API, so a value must match one of that enum's
     * constants.
     */
    var userType: Caller? = null
    var location: Coordinate? = null
    var assetTrackingUrl: String? = null
    var referenceEntityId: Long? = null
    var referenceEntityName: String? = null

    /**
     * String fields are quoted, while the enums and the Coordinate print through their own
     * toString.
     */
    override fun toString(): String {
        return "JobStatusDetailsInfo{" +
                "id=" + id +
                ", jobId=" + jobId +
                ", jobStatus=" + jobStatus +
                ", jobState=" + jobState +
                ", lastStatusSwitchDescription='" + lastStatusSwitchDescription + '\'' +
                ", userType=" + userType +
                ", location=" + location +
                ", assetTrackingUrl='" + assetTrackingUrl + '\'' +
                ", referenceEntityId=" + referenceEntityId +
                ", referenceEntityName='" + referenceEntityName + '\'' +
                '}'
    }
}
