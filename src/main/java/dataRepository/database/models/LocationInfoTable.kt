/*
 * Holds one recorded device location with its time span, accuracy, battery, speed and device
 * details, built either from a server AssetLocationInfo or from an Android Location. Device
 * details are kept as a JSON string in device and turned to and from DeviceInfo with the app's
 * shared Gson instance, and locationObject rebuilds an Android Location from the stored
 * coordinate.
 */
package dataRepository.database.models

import android.location.Location

import app.json.AppConstants

import dataRepository.backend.assetAPI.models.AssetLocationInfo
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.beans.DeviceInfo
import dataRepository.enums.DateWrapper

import java.util.Date

class LocationInfoTable {
    var id: Long? = null
    var clientId: Long? = null
    var location: Coordinate? = null

    var fromDate: Date = Date()
    var toDate: Date? = null
    var accuracyLevel: Float? = null
    var weight: Long? = null
    var batteryLevel: String? = null
    var speed: String? = null
    var device: String? = null

    /**
     * The other constructors delegate here; toDate must be non-null in this call even though the
     * field itself allows null.
     */
    constructor(
        id: Long?,
        clientId: Long?,
        location: Coordinate?,
        fromDate: Date,
        toDate: Date,
        accuracyLevel: Float?,
        weight: Long?,
        batteryLevel: String?,
        speed: String?,
        device: String?
    ) {
        this.id = id
        this.clientId = clientId
        this.location = location
        this.fromDate = fromDate
        this.toDate = toDate
        this.accuracyLevel = accuracyLevel
        this.weight = weight
        this.batteryLevel = batteryLevel
        this.speed = speed
        this.device = device
    }

    constructor() {}
    /**
     * Parses the server's date strings into local dates with the yyyy_MM_dd_T_HH_mm_ss_SSS_Z
     * format and leaves device unset.
     */
    constructor(assetLocationInfo: AssetLocationInfo) : this(
        assetLocationInfo.id,
        assetLocationInfo.clientId,
        assetLocationInfo.location,
        DateWrapper.getLocalDateFromServerInput(
            DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
            assetLocationInfo.fromDate
        ),
        DateWrapper.getLocalDateFromServerInput(
            DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
            assetLocationInfo.toDate
        ),
        assetLocationInfo.accuracyLevel,
        assetLocationInfo.weight,
        assetLocationInfo.batteryLevel,
        assetLocationInfo.speed,
        null
    )

    /**
     * Builds a new record with no id: fromDate and toDate both take the fix time, weight starts at
     * 0, and speed becomes text, so a speed of 1.5f is stored as "1.5".
     */
    constructor(clientId: Long?, location: Location, batteryLevel: String?, deviceInfo: DeviceInfo?) : this(
        null,
        clientId,
        Coordinate(location),
        Date(location.time),
        Date(location.time),
        location.accuracy,
        0,
        batteryLevel,
        java.lang.Float.valueOf(location.speed).toString(),
        AppConstants.gson.toJson(deviceInfo)
    )

    /**
     * Same as the DeviceInfo variant, but stores the given device string without any JSON
     * conversion.
     */
    constructor(clientId: Long?, location: Location, batteryLevel: String?, device: String?) : this(
        null,
        clientId,
        Coordinate(location),
        Date(location.time),
        Date(location.time),
        location.accuracy,
        0,
        batteryLevel,
        java.lang.Float.valueOf(location.speed).toString(),
        device
    )


    /**
     * Retrieves device info object
     *
     * @return the deviceInfo
     */
    fun getDeviceInfo(): DeviceInfo? {
        // A null or empty device string yields null instead of being parsed.
        return if (device != null && !device!!.isEmpty()) {
            AppConstants.gson.fromJson(device, DeviceInfo::class.java)
        } else null
    }

    /**
     * Sets device info object
     *
     * @param deviceInfo the deviceInfo
     */
    fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        device = if (deviceInfo == null) null else AppConstants.gson.toJson(deviceInfo)
    }

    /**
     * Retrieve location info from location table
     * @return location object
     */
    val locationObject: Location
        get() {
            // Location, its latitude and its longitude must be set, since each is unwrapped with
            // !!; only toDate, never fromDate, supplies the time.
            val location = Location(this.location!!.provider)
            location.latitude = this.location!!.latitude!!
            location.longitude = this.location!!.longitude!!
            if (toDate != null) {
                location.time = toDate!!.time
            }
            return location
        }
}
