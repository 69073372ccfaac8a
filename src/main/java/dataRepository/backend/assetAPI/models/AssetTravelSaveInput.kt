/*
 * Wraps a list of distance-travelled entries that are saved together.
 */
package dataRepository.backend.assetAPI.models

class AssetTravelSaveInput {

    var assetDistance: List<AssetDistanceTravelSave>? = null

}
