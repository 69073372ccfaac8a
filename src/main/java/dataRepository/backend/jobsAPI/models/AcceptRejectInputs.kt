/*
 * Mutable holder for a job id, asset id and action. The no-arg constructor leaves every field
 * null, to be assigned later.
 */
package dataRepository.backend.jobsAPI.models

class AcceptRejectInputs {
    var jobId : Long? = null
    var assetId : Long? = null
    var action : String? = null

    constructor()

    constructor(jobId: Long?, assetId: Long?, action: String) {
        this.jobId = jobId
        this.assetId = assetId
        this.action = action
    }

}
