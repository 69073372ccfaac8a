/*
 * Mutable record of a trip. It carries the fields of the start, stop and cancel inputs under the
 * same names and types, plus status and client id, all nullable.
 */
package dataRepository.backend.assetAPI.models

import dataRepository.backend.assetAPI.enums.TripStatus
import java.util.Date

class TripDetails {
    var tripId: Long? = null
    var assetId: Long? = null
    var tripStatus: TripStatus? = null
    var tripCancelReason: String? = null
    var clientId: Long? = null
    var startLocation: Coordinate? = null
    var endLocation: Coordinate? = null
    var startTime: Date? = null
    var endTime: Date? = null
    var tripDescription: String? = null
    var tripCompletionNotes: TripCompletionNotes? = null
}
