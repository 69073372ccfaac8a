package eventtypes

/**
 * Level an event is logged at.
 */
enum class LogLevel(val value: String) {
    ANALYTICS("ANALYTICS")
}
