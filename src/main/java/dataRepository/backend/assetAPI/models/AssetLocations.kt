/*
 * Holds a stored location record whose dates stay Date objects. The device defaults to android and
 * every other field starts null.
 */
package dataRepository.backend.assetAPI.models

import java.util.Date

class AssetLocations {
    var id: Long? = null
    var clientId: Long? = null
    var locations: Coordinate? = null
    var fromDate: Date? = null
    var toDate: Date? = null
    var device: String = "android"
    var weight: Int? = null
    var createdAt: Date? = null
    var assetId: Long? = null
    var speed: String? = null
    var batteryLevel: String? = null
}
