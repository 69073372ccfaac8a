/*
 * Builds the payload for an asset. It takes client, level and module ids plus the node type from
 * AssetInfo, and stores an AssetLocations snapshot both as an object and as Gson JSON.
 */
package dataRepository.backend.firebaseAPI.firestore.models

import dataRepository.backend.assetAPI.models.AssetInfo
import dataRepository.backend.firebaseAPI.firestore.enums.NodeType
import dataRepository.database.models.LocationInfoTable

import app.json.AppConstants

class FirebasePayload {
    var clientId : Long? = null
    var levelId : Long? = null
    var moduleId : Long? = null
    var nodeType : NodeType? = null
    var data:String? = null
    var assetLocations :AssetLocations? = null

    constructor(assetInfo: AssetInfo, locationInfoTable: LocationInfoTable?,nodeType: NodeType?) : this() {
        clientId = assetInfo.clientId
        levelId = assetInfo.level
        moduleId = assetInfo.moduleId
        this.nodeType = nodeType
        assetLocations = AssetLocations(assetInfo, locationInfoTable)
        // This runs after assetLocations is built so the JSON matches it. Later changes to
        // assetLocations do not update data.
        data = AppConstants.gson.toJson(assetLocations)

    }

    constructor()
}
