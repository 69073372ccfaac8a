/*
 * Combines a structured address, a free-form address string and reference, visit, asset and
 * workflow strings, all nullable.
 */
package dataRepository.backend.externalAPI.models

data class VerifyAddressInput(
    val formattedAddress: AddressElements?,
    val freeFormAddresses: String?,
    val refId: String?,
    val visit: String?,
    val asset: String?,
    val workflow: String?
)
