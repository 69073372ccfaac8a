package eventtypes

/**
 * Analytics providers that logged events are sent to, by the name used in the logger configuration.
 */
enum class AnalyticsProvider(val value: String) {
    GOOGLE_ANALYTICS("GOOGLE_ANALYTICS"),
    FIREBASE_ANALYTICS("FIREBASE_ANALYTICS"),
    FACEBOOK_ANALYTICS("FACEBOOK_ANALYTICS"),
    NETCORE_ANALYTICS("NETCORE_ANALYTICS"),
    DISTA_ANALYTICS("DISTA_ANALYTICS")
}
