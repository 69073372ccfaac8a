/*
 * Distance one asset travelled on a date, with display helpers for the distance and date.
 */
package dataRepository.backend.assetAPI.models

import dataRepository.enums.DateWrapper
import java.util.Date

class AssetDistance() {

    var assetId: Long? = null
    var date: Date? = null
    var distanceTraveled: Float? = null
    var levelId: Long? = null
    var name: String? = null
    var submitted: Boolean = false
    var uniqueId: String? = null
    var vehicleType: String? = null

    /**
     * A null distance shows as "-"; 12.5 shows as "12.5".
     */
    fun getDistanceTraveledString(): String {
        return if(this.distanceTraveled == null) "-" else this.distanceTraveled.toString()
    }
    /**
     * Formats the date with the dd_MMM_yyyy pattern.
     */
    fun getStringDate(): String {
        return DateWrapper.getStringFromFormat(DateWrapper.dd_MMM_yyyy, this.date)
    }
}
