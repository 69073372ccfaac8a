/*
 * Check-out payload: the app info base plus an AssetLocationInfo built from the client, location,
 * battery and capture details passed in.
 */
package dataRepository.backend.assetAPI.models

import android.location.Location

open class AssetCheckoutInputs(
    clientId: Long?,
    location: Location?,
    batteryLevel: String?,
    locationAccuracy: String?,
    isLiveLocation: Boolean?,
    locationCapturedTimeStamp: String?
) : AppInfoInputs() {
    var assetLocationInfo: AssetLocationInfo? =
        AssetLocationInfo(clientId, location, batteryLevel, locationAccuracy, isLiveLocation, locationCapturedTimeStamp)

}
