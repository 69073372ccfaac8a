/*
 * Location snapshot that can be built empty, from a Coordinate, from a provider name or from an
 * Android Location, and turned back into a LatLng or Location. Every constructor stamps time with
 * the current clock. Only the Location constructor then replaces it with the fix's own time.
 */
package dataRepository.beans

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import dataRepository.backend.assetAPI.models.Coordinate

class LastLocation {
    var time: Long = 0
    var provider: String? = null
    var accuracy = 0f
    var latitude = 0.0
    var longitude = 0.0
    var speed = 0f

    constructor() {
        time = System.currentTimeMillis()
    }

    /**
     * Throws NullPointerException if either coordinate is null; accuracy is fixed at 50 and speed
     * at 0.
     */
    constructor(coordinate: Coordinate) {
        time = System.currentTimeMillis()
        provider = "internal"
        latitude = coordinate.latitude!!
        longitude = coordinate.longitude!!
        accuracy = 50.0f
        speed = 0f
        time = System.currentTimeMillis()
    }

    constructor(provider: String?) {
        time = System.currentTimeMillis()
        this.provider = provider
        latitude = 0.0
        longitude = 0.0
        accuracy = 50.0f
        speed = 0f
        time = System.currentTimeMillis()
    }

    constructor(location: Location) {
        time = System.currentTimeMillis()
        provider = location.provider
        accuracy = location.accuracy
        latitude = location.latitude
        longitude = location.longitude
        speed = location.speed
        time = location.time
    }

    fun getLatLng(): LatLng? {
        return LatLng(latitude, longitude)
    }

    /**
     * The rebuilt Location always gets the provider "shared_pref"; the provider field is not
     * copied into it.
     */
    fun getLocation(): Location? {
        val location = Location("shared_pref")
        location.accuracy = accuracy
        location.latitude = latitude
        location.longitude = longitude
        location.speed = speed
        location.time = time
        return location
    }
}
