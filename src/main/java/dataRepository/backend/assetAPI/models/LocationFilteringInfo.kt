package dataRepository.backend.assetAPI.models

/**
 * Every field is nullable, so a missing accuracy, live flag or capture time is represented as
 * null.
 */
data class LocationFilteringInfo(
    /** Accuracy of the location fix */
    val locationAccuracy: String?,
    /** A Boolean to indicate whether the location point is captured live */
    val isLiveLocation: Boolean?,
    /** Timestamp of when the location was captured. Can be null */
    val locationCapturedTimeStamp: String?
)
