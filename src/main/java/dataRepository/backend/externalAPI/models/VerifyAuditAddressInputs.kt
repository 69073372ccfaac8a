/*
 * Carries the user's coordinate together with the list of address inputs to verify.
 */
package dataRepository.backend.externalAPI.models

import dataRepository.backend.assetAPI.models.Coordinate

data class VerifyAuditAddressInputs(val userLocation : Coordinate, val addressInputs : List<VerifyAddressInput>)
