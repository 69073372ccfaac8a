/*
 * Lists the asset kinds, each paired with its wire string; most strings equal the constant name,
 * while NONPOC maps to "NON POC" with a space.
 */
package dataRepository.backend.assetAPI.enums

enum class AssetType(val value: String) {
    SCREENER(
        "SCREENER"
    ),
    LOCATOR(
        "LOCATOR"
    ),
    LOCATOR_SWEEPER(
        "LOCATOR_SWEEPER"
    ),
    LOCATOR_REBALANCER(
        "LOCATOR_REBALANCER"
    ),
    BIKER(
        "BIKER"
    ),
    MECHANIC(
        "MECHANIC"
    ),
    BIKE_MARSHALL(
        "BIKE_MARSHALL"
    ),
    BIKE(
        "BIKE"
    ),
    CAR(
        "CAR"
    ),
    Open_407(
        "Open_407"
    ),
    Closed_407(
        "Closed_407"
    ),
    Ace_Closed(
        "Ace_Closed"),
    Ace_Open(
        "Ace_Open"
    ),
    Pickup_Closed(
        "Pickup_Closed"
    ),
    Pickup_Open(
        "Pickup_Open"
    ),
    e_Kart_Closed(
        "e_Kart_Closed"
    ),
    e_Kart_Open(
        "e_Kart_Open"
    ),
    POC(
        "POC"
    ),
    NONPOC(
        "NON POC"
    ),

    ACKO("ACKO"),

    /**
     * The semicolon ends the constant list, leaving room for members after it.
     */
    ;


}
