/*
 * Mutable holder for the trip id, location, time and completion notes that end a trip.
 */
package dataRepository.backend.assetAPI.models

import java.util.Date

class TripStopInputs {
    var tripId: Long? = null
    var endLocation: Coordinate? = null
    var endTime: Date? = null
    var tripCompletionNotes: TripCompletionNotes? = null
}
