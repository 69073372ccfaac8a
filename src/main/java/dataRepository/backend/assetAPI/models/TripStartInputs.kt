/*
 * Mutable holder for the asset, location, time and description that begin a trip.
 */
package dataRepository.backend.assetAPI.models

import java.util.Date

class TripStartInputs {
    var assetId: Long? = null
    var startLocation: Coordinate? = null
    var startTime: Date? = null
    var tripDescription: String? = null
}
