/*
 * Holds seven nullable String properties, all starting null and assigned one by one after
 * construction.
 */
package dataRepository.backend.templateAPI.models

class DataMappingBundle {
    var Name: String? = null
    var Company: String? = null
    var Mobile: String? = null
    var EmailID: String? = null
    var Address: String? = null
    var Website: String? = null
    var Designation: String? = null
}
