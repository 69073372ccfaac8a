package distance

import dataRepository.backend.assetAPI.models.Coordinate

/**
 * Input of the visit order calculation: the asset's own position (origin, keyed by assetId) and
 * the points to visit keyed by their ids, in insertion order.
 */
class DistanceCalculationInput {
    var assetId: String? = null
    var origin: Coordinate? = null
    var locations: LinkedHashMap<String, Coordinate>? = null
}
