package tracking

/**
 * Channel the content was shared through; its name is sent as the sharedBy column.
 */
enum class SharedBy {
    WHATSAPP,
    OUTLOOK,
    GLOBAL
}
