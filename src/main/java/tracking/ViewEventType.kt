package tracking

/**
 * What the user did with the content: opened it, shared it, or sent it in a message.
 */
enum class ViewEventType {
    VIEWED,
    SHARED,
    MESSAGED
}
