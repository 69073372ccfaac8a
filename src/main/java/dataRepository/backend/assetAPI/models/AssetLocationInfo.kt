/*
 * Builds one location report for upload. A device Location and a date pass down a chain of
 * constructors until the last one stores the coordinate and turns the dates into server-format
 * strings. OS version and device name are filled in from their defaults on every instance.
 */
package dataRepository.backend.assetAPI.models

import android.location.Location

import app.json.AppConstants

import dataRepository.enums.DateWrapper

import java.util.Date

class AssetLocationInfo {

    var osVersion: String? = AppConstants.osVersion
    var device: String? = "android"

    var isLiveLocation: Boolean? = null
    var locationCapturedTimeStamp: String? = null

    var id: Long? = null
    var clientId: Long? = null
    var location: Coordinate? = null
    var fromDate: String? = null
    var toDate: String? = null
    var accuracyLevel: Float? = null
    var weight: Long? = null
    var batteryLevel: String? = null
    var speed: String? = null
    var locationAccuracy: String? = null
    var chargingStatus: String? = null
    var networkType: String? = null

    /**
     * Private, so outside code cannot call it. The full constructor delegates here before it sets
     * its fields.
     */
    private constructor()

    /**
     * Stamps the report with the current time by passing a new Date on as the capture date.
     */
    constructor(clientId: Long?,
                location: Location?,
                batteryLevel: String?,
                locationAccuracy: String?,
                isLiveLocation: Boolean?,
                locationCapturedTimeStamp: String?) : this(clientId,
            location,
            Date(),
            batteryLevel,
            locationAccuracy,
            isLiveLocation,
            locationCapturedTimeStamp)

    /**
     * Wraps the Location in a Coordinate and uses the one date for both fromDate and toDate, so
     * the report covers a single moment. The id and speed are left null and the weight is set to
     * 0.
     */
    constructor(clientId: Long?,
                location: Location?,
                currentDate: Date?,
                batteryLevel: String?,
                locationAccuracy: String?,
                isLiveLocation: Boolean?,
                locationCapturedTimeStamp: String?) : this(null,
            clientId,
            if (location != null) Coordinate(location) else Coordinate(),
            currentDate,
            currentDate,
            location!!.accuracy,
            0,
            batteryLevel,
            null,
            locationAccuracy,
            isLiveLocation, locationCapturedTimeStamp)

    constructor(id: Long?,
                clientId: Long?,
                location: Coordinate,
                fromDate: Date?,
                toDate: Date?,
                accuracyLevel: Float?,
                weight: Long?,
                batteryLevel: String?,
                speed: String?,
                locationAccuracy: String?,
                isLiveLocation: Boolean?,
                locationCapturedTimeStamp: String?) : this() {
        this.id = id
        this.clientId = clientId
        this.location = location
        // The dates are stored as strings in the server's input format, not as Date objects.
        this.fromDate = DateWrapper.getServerInputDateFormat(fromDate)
        this.toDate = DateWrapper.getServerInputDateFormat(toDate)
        this.accuracyLevel = accuracyLevel
        this.weight = weight
        this.batteryLevel = batteryLevel
        this.speed = speed
        this.locationAccuracy = locationAccuracy
        this.isLiveLocation = isLiveLocation
        this.locationCapturedTimeStamp = locationCapturedTimeStamp
    }
}
