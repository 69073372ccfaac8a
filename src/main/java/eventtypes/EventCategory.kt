package eventtypes

/**
 * Category of a logged app event.
 */
enum class EventCategory(val value: String) {
    SCREEN_LOAD("SCREEN_LOAD"),
    BUTTON_CLICK("BUTTON_CLICK"),
    ANALYTICS("ANALYTICS")
}
