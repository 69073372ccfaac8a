package dataRepository.backend.firebaseAPI.firestore.models

import dataRepository.backend.assetAPI.models.AssetInfo
import dataRepository.beans.DeviceInfo
import dataRepository.database.models.LocationInfoTable

import app.helpers.AndroidHelpers

/**
 * Represents the locations of the asset.
 */
class AssetLocations  {
    var additionalInfo : MutableMap<String,Any?>? = null
    var staticData : StaticAssetLocations? = null
    var dynamicData : DynamicAssetLocations? = null
    var deviceInfo: DeviceInfo?=null
    private constructor(){

    }

    constructor(
            assetInfo: AssetInfo?, locationInfoTable: LocationInfoTable?) : this() {

        // Throws if assetInfo is null, even though the parameter type allows null.
        staticData = StaticAssetLocations(assetInfo!!)
        dynamicData = DynamicAssetLocations(assetInfo,locationInfoTable)
        // Device info stays null when no location row is given.
        deviceInfo = locationInfoTable?.getDeviceInfo()
    }

    /**
     * Two asset locations are equal when their static data has the same asset id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as AssetLocations

        // Equality rests only on the asset id, so two snapshots of one asset count as equal.
        if (staticData!!.assetId != other.staticData!!.assetId) return false

        return true
    }

    override fun hashCode(): Int {
        // Throws if static data or its asset id is null; the Long id is truncated to an Int.
        return staticData!!.assetId!!.toInt()
    }

    /**
     * Adds a non-null value to the additional info, creating the map when needed.
     */
    fun putAdditionalInfo (key: String, value : Any?) : AssetLocations{
        // Creates the map lazily, so additionalInfo stays null until the first put.
        if (AndroidHelpers.isNull(additionalInfo)){
            additionalInfo = HashMap()
        }
        // Null values are dropped, leaving any earlier value under that key in place.
        if (!AndroidHelpers.isNull(value)){
            additionalInfo!![key] = value
        }
        // Returns this so several puts can be chained.
        return this
    }

}
