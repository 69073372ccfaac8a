/*
 * Copies an AssetDistance into string fields, once, when the object is built.
 */
package dataRepository.backend.assetAPI.models

import dataRepository.enums.DateWrapper

class Assets(assetDistance: AssetDistance) {

    var date: String? = null
    var assetId: String? = null
    var name: String? = null
    var distanceTraveled: String? = null
    var uniqueId: String? = null
    var vehicleType: String? = null

    init {
        // The date is formatted with the yyyy_MM_dd_T_HH_mm_ss_SSS_Z pattern, and the id is turned
        // into text with toString.
        date = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, assetDistance.date)
        assetId = assetDistance.assetId.toString()
        name = assetDistance.name
        distanceTraveled = assetDistance.getDistanceTraveledString();
        uniqueId = assetDistance.uniqueId
        vehicleType = assetDistance.vehicleType
    }
}
