/*
 * Payload for saving a distance entry, with the date held as a string already formatted for the
 * server.
 */
package dataRepository.backend.assetAPI.models

import dataRepository.enums.DateWrapper
import java.util.Date

class AssetDistanceTravelSave() {
    var submitted: Boolean? = false
    var assetId: Long? = null
    var levelId: Long? = null
    var name: String? = null
    var uniqueId: String? = null
    var vehicleType: String? = null
    var distanceTraveled: Float? = null
    var date: String? = null

    /**
     * Copies each argument as given, including a null submitted that overrides the false default,
     * and converts the date via DateWrapper.getServerInputDateFormat.
     */
    constructor(
        assetId: Long?, levelId: Long?, name: String?, uniqueId: String?,
        vehicleType: String?, distanceTraveled: Float?, submitted: Boolean?,
        date: Date?): this() {
        this.assetId = assetId
        this.levelId = levelId
        this.name = name
        this.uniqueId = uniqueId
        this.vehicleType = vehicleType
        this.distanceTraveled = distanceTraveled
        this.submitted = submitted
        this.date = DateWrapper.getServerInputDateFormat(date)
    }

}
