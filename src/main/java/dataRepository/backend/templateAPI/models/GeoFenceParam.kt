/*
 * Mutable geofence settings with a nullable field name and radius.
 */
package dataRepository.backend.templateAPI.models

class GeoFenceParam {
    var fieldName: String? = null
    var radius: Float? = null
    /**
     * Reading a null operator yields "<", so callers never see null here.
     */
    var operator: String? = null
        get() = field ?: "<"
}
