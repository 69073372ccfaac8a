/*
 * Mutable holder for the trip id, location, time and reason of a cancellation.
 */
package dataRepository.backend.assetAPI.models

import java.util.Date

class TripCancelInputs {
    var tripId: Long? = null
    var cancelLocation: Coordinate? = null
    var cancelTime: Date? = null
    var reason: String? = null
}
