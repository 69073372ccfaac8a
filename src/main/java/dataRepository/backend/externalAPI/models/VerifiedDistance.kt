/*
 * Pairs an optional visit type with an optional distance, and both may be null.
 */
package dataRepository.backend.externalAPI.models

data class VerifiedDistance(
    val visitType: String?,
    val distance: Float?
)
