/*
 * Lists asset lifecycle states with the string sent for each; ON_TRIP maps to "ONTRIP".
 */
package dataRepository.backend.assetAPI.enums

enum class AssetStatus(var value: String) {
    CHECKIN("CHECKIN"),
    CHECKOUT("CHECKOUT"),
    CREATED("CREATED"),
    ON_TRIP("ONTRIP"),
    UNAVAILABLE("UNAVAILABLE"),
    AVAILABLE("AVAILABLE"),
    LOGOUT("LOGOUT")
}
