package tracking

/**
 * Kind of content an analytics event is about; its name is sent as the contentType column.
 */
enum class FileType {
    PDF,
    AUDIO,
    VIDEO,
    IMAGE,
    VIEW_WEB,
    BROWSER
}
