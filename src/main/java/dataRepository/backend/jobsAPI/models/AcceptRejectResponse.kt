/*
 * Read-only response model for an accept/reject action. Every property defaults to null and has a
 * private setter, so outside code can read the values but never assign them.
 */
package dataRepository.backend.jobsAPI.models

import dataRepository.backend.jobsAPI.enums.JobState
import java.util.Date

class AcceptRejectResponse {
    var clientId : Long? = null
        private set
    var createdAt : Date? = null
        private set
    var createdBy : Long? = null
        private set
    var id : Long? = null
        private set
    var jobId : Long? = null
        private set
    var jobState : JobState? = null
        private set
    var jobStatus : Long? = null
        private set
    var lastStatusSwitchDescription : String? = null
        private set
    /**
     * level uses the same JobState type as jobState.
     */
    var level : JobState? = null
        private set
    var statusEntryTime : Date? = null
        private set
    var type : String? = null
        private set
    var updatedAt : Date? = null
        private set
    var updatedBy : Long? = null
        private set
    var userType : String? = null
        private set
}
