/*
 * Extended check-in payload adding device state such as battery optimization and power saver;
 * accuracy, live-location flag and capture time are both exposed here and passed into the parent's
 * location info.
 */
package dataRepository.backend.assetAPI.models

import android.location.Location

open class AssetCheckinInputsV2(
    clientId: Long?,
    location: Location?,
    batteryLevel: String?,
    val locationPermissionEnabled: Boolean?,
    val appVersion: String?,
    val batteryOptimization: String?,
    val deviceModel: String?,
    val powerSaver: String?,
    val locationAccuracy: String?,
    val isLiveLocation: Boolean?,
    val locationCapturedTimeStamp: String?
) : AssetCheckinInputs(clientId, location, batteryLevel, locationAccuracy, isLiveLocation, locationCapturedTimeStamp) {

}
