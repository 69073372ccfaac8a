package dataRepository.backend.firebaseAPI.firestore.models

import dataRepository.backend.assetAPI.models.AssetInfo

import app.json.AppConstants

/**
 * Static fields of asset locations.
 *
 * @param assetId Asset Id.
 * @param uniqueId Unique Id of the asset.
 * @param assetName
 * @param mobileNo
 * @param capacity
 * @param isActive
 * @param registrationNo
 */
class StaticAssetLocations {
    /**
     * Taken from the app constants when each object is created; the device type is always android.
     */
    var osVersion = AppConstants.osVersion
    var deviceType = "android"
    var assetId : Long? = null
    var uniqueId : String? = null
    var assetName : String? = null
    var mobileNo : Long? = null
    var capacity : Int? = null
    var isActive : Boolean? = null
    var registrationNo : String? = null

    private constructor()
    /**
     * Copies the asset's fields one by one, with name mapped to assetName.
     */
    constructor(assetInfo: AssetInfo): this(assetInfo.assetId, assetInfo.uniqueId, assetInfo.name, assetInfo.mobileNo,  assetInfo.capacity, assetInfo.isActive, assetInfo.registrationNo)

    constructor(assetId : Long?, uniqueId : String?,
                        assetName : String?,mobileNo : Long?,
                        capacity : Int?, isActive : Boolean?,registrationNo : String?) : this() {
        this.assetId = assetId
        this.uniqueId = uniqueId
        this.assetName = assetName
        this.mobileNo = mobileNo
        this.capacity = capacity
        this.isActive = isActive
        this.registrationNo = registrationNo
    }
}
