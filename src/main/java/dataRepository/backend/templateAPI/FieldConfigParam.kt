/*
 * Groups optional settings for a single field: camera, select options, geofence, selection group
 * and sequence type.
 */
package dataRepository.backend.templateAPI

import dataRepository.backend.templateAPI.models.CameraParam
import dataRepository.backend.templateAPI.models.GeoFenceParam
import dataRepository.backend.templateAPI.models.SelectOptionParam

/**
 * Every property starts as null, so readers must null-check each one before use.
 */
class FieldConfigParam {
    var cameraParam: CameraParam? = null
    var selectOptionParam: SelectOptionParam? = null
    var geoFenceParam: GeoFenceParam? = null
    var selectionGroupConfig: SelectionGroupParam? = null
    var sequenceType: SequenceType? = null
}
