package tracking

/**
 * Channel content was shared through: a named app, or the system share sheet (GLOBAL).
 */
enum class SharedBy {
    WHATSAPP,
    OUTLOOK,
    GLOBAL
}
