package dataRepository.backend.assetAPI.enums

/**
 * Where a trip stands: started, stopped (completed) or cancelled.
 */
enum class TripStatus {
    STARTED,
    COMPLETED,
    CANCELLED,
}
