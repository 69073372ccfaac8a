/*
 * Unlike the other models, an immutable data class whose three fields are all required and
 * non-null.
 */
package dataRepository.backend.reportingAPI.models

data class YaxisDetails(val color: String, val showUnits: Boolean, val unitString: String)
