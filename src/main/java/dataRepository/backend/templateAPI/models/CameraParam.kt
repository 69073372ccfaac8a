/*
 * Mutable camera settings holder; every property is nullable.
 */
package dataRepository.backend.templateAPI.models

import dataRepository.backend.templateAPI.enums.CameraFacing

class CameraParam {
    var cameraFacing: CameraFacing? = null
    /**
     * Starts false rather than null, though null can still be assigned.
     */
    var isOCREnabled: Boolean? = false
    var dataMappingBundle: DataMappingBundle? = null
}
