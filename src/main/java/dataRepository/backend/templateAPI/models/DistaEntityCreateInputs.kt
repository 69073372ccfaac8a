/*
 * Immutable bundle of a field list, dataset and table IDs, and a variable map, plus optional
 * location details. Only the four location-related values may be null.
 */
package dataRepository.backend.templateAPI.models

import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.reportingAPI.models.VariableInfo

data class DistaEntityCreateInputs(
    val fields: List<FieldInfo>,
    val datasetId: String,
    val tableId: String,
    val dataMap: List<VariableInfo>,
    val location: Coordinate?,
    val locationAccuracy: String?,
    val isLiveLocation: Boolean?,
    val locationCapturedTimeStamp: String?
)
