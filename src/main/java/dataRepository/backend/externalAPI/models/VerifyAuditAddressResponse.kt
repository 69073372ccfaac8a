/*
 * Holds only the list of verified distances for an audit address check.
 */
package dataRepository.backend.externalAPI.models

data class VerifyAuditAddressResponse(val verifyDistanceResult : List<VerifiedDistance>)
