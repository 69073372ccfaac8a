/*
 * Check-in inputs with a status added. Every constructor argument except the status is forwarded
 * to AssetCheckinInputs, and the status is kept in its own settable field.
 */
package dataRepository.backend.assetAPI.models

import android.location.Location

import dataRepository.backend.assetAPI.enums.AssetStatus

class AssetStatusUpdateInputs(clientId: Long?,
                              location: Location?,
                              batteryLevel: String?,
                              assetStatus: AssetStatus?,
                              accuracy: String?,
                              isLiveLocation: Boolean?,
                              locationCapturedTimeStamp: String?) : AssetCheckinInputs(clientId,
        location,
        batteryLevel,
        accuracy, isLiveLocation, locationCapturedTimeStamp) {
    /**
     * Starts as the status given to the constructor and can be changed later.
     */
    var assetStatus: AssetStatus? = assetStatus
}
