/*
 * Holds a serializable latitude/longitude pair with a provider name, built from raw numbers or
 * from an Android Location. The provider is a non-null String: it defaults to empty, and the
 * Location constructor swaps a missing provider for an empty string.
 */
package dataRepository.backend.assetAPI.models

import android.location.Location

import java.io.Serializable

class Coordinate() : Serializable {

    var latitude: Double? = null
    var longitude: Double? = null
    var provider: String = ""

    constructor(latitude: Double,
                longitude: Double) : this(latitude, longitude, "")

    constructor(latitude: Double,
                longitude: Double,
                provider: String) : this() {
        this.latitude = latitude
        this.longitude = longitude
        this.provider = provider
    }

    constructor(location: Location) : this(location.latitude, location.longitude, location.provider
            ?: "")

    /**
     * Only latitude and longitude are compared, so Coordinate(1.0, 2.0, "gps") equals
     * Coordinate(1.0, 2.0). hashCode likewise leaves out the provider and counts a null part as 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Coordinate
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (latitude != null) latitude!!.hashCode() else 0
        result = 31 * result + if (longitude != null) longitude!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "Coordinate(latitude=$latitude, longitude=$longitude, provider='$provider')"
    }
}
