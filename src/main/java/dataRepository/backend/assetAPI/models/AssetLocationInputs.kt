/*
 * Batches location reports under one client code and asset id.
 */
package dataRepository.backend.assetAPI.models

class AssetLocationInputs {

    var clientCode: String? = null
    var assetId: Long? = null
    var locations: List<AssetLocationInfo>? = null
}
