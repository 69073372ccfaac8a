/*
 * Holds address parts, all nullable so any may be absent; only pinCode is numeric.
 */
package dataRepository.backend.externalAPI.models

data class AddressElements(
    val area: String?,
    val city: String?,
    val district: String?,
    val state: String?,
    val pinCode: Int?,
    val locality: String?,
    val buildingName: String?,
    val additionalInputs: String?,
    val businessName: String?
)
