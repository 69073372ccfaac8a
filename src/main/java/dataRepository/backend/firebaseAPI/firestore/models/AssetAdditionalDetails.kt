package dataRepository.backend.firebaseAPI.firestore.models

/**
 * AdditionalData of the asset at the current point in time.
 *
 */
class AssetAdditionalDetails {
    /**
     * All fields stay null when the no-argument constructor is used.
     */
    var idleTime : Float ?= null
    var kmsTravelled: Float? = null
    var jobsCount: HashMap<String, Int>? = null

    /**
     * Delegates to the empty constructor first, then fills every field.
     */
    constructor(idleTime: Float, kmsTravelled: Float, jobsCount: HashMap<String, Int>) : this() {
        this.idleTime = idleTime
        this.kmsTravelled = kmsTravelled
        this.jobsCount = jobsCount
    }

    constructor()
}
