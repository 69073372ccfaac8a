/*
 * Check-in payload: the check-out payload plus the device's default time-zone ID, captured when
 * the object is built.
 */
package dataRepository.backend.assetAPI.models

import android.location.Location
import java.util.TimeZone

open class AssetCheckinInputs(
    clientId: Long?,
    location: Location?,
    batteryLevel: String?,
    locationAccuracy: String?,
    isLiveLocation: Boolean?,
    locationCapturedTimeStamp: String?
) : AssetCheckoutInputs(clientId, location, batteryLevel, locationAccuracy, isLiveLocation, locationCapturedTimeStamp) {
    var timezone: String = TimeZone.getDefault().id.toString()

}
