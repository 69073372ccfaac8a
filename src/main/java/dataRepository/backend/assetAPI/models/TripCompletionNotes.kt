/*
 * Mutable pair of free-text notes and a file URL recorded when a trip completes.
 */
package dataRepository.backend.assetAPI.models

class TripCompletionNotes {
    var notes: String? = null
    var fileUrl: String? = null
}
