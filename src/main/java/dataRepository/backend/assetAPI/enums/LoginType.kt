/*
 * Names the two login modes, OTP and password.
 */
package dataRepository.backend.assetAPI.enums

enum class LoginType {
    OTP,
    PASSWORD,
}
