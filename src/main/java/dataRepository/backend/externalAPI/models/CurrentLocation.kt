/*
 * Pairs an optional coordinate with an optional accuracy, and either may be null.
 */
package dataRepository.backend.externalAPI.models

import dataRepository.backend.assetAPI.models.Coordinate

data class CurrentLocation(
    val coordinate: Coordinate?,
    val accuracy: Float?
)
