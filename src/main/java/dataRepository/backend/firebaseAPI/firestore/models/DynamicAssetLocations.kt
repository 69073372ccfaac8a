/*
 * Captures the changing state of an asset (status, position, time window, battery, speed and
 * accuracy) by copying fields from an AssetInfo and an optional LocationInfoTable. Location,
 * weight, battery, speed and accuracy stay null when no table is given.
 */
package dataRepository.backend.firebaseAPI.firestore.models

import com.google.firebase.Timestamp

import dataRepository.backend.assetAPI.models.AssetInfo
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.database.models.LocationInfoTable
import dataRepository.enums.DateWrapper

/**
 * Dynamic Fields of asset locations.
 */
class DynamicAssetLocations  {
    var jobDetails : String? = null
    /**
     * While appState is null, reading it returns assetStatus instead, so a missing app state reads
     * as the asset status. A non-null value is returned unchanged.
     */
    var appState : String? = null
        get() = if(field == null) this.assetStatus else field

    var assetStatus : String? = null
    var location : Coordinate? = null
    var startDate: Timestamp? = null
    var endDate: Timestamp? = null
    var weight: Long? = null
    var batteryLevel: String? = null
    var level: Long? = null
    var speed: String? = null
    var accuracyLevel: Float? = null
    private constructor(){

    }

    constructor(assetInfo: AssetInfo,locationInfoTable: LocationInfoTable?) : this() {
        // Setting this before assetStatus does not matter, because the fallback is applied when
        // the value is read, not when it is assigned.
        appState = assetInfo.appState
        assetStatus = assetInfo.getAssetStatus()?.value
        location = locationInfoTable?.location
        startDate = DateWrapper.getTimestampFromDate(locationInfoTable?.fromDate)
        endDate = DateWrapper.getTimestampFromDate(locationInfoTable?.toDate)
        weight = locationInfoTable?.weight
        batteryLevel = locationInfoTable?.batteryLevel
        level = assetInfo.level
        speed = locationInfoTable?.speed
        accuracyLevel = locationInfoTable?.accuracyLevel
    }
}
