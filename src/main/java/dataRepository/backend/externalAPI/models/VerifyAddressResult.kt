/*
 * Pairs the user's current location with a list of verified distances.
 */
package dataRepository.backend.externalAPI.models

data class VerifyAddressResult(val currentLocation: CurrentLocation,val verifiedDistances : List<VerifiedDistance>)
