package tracking

/**
 * What the user did with the content; its name is sent as the analyticsEvent column.
 */
enum class ViewEventType {
    VIEWED,
    SHARED,
    MESSAGED
}
