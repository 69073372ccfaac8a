package tracking

/**
 * Kind of content a view or share analytics row is about; the name is what goes into the row.
 */
enum class FileType {
    PDF,
    AUDIO,
    VIDEO,
    IMAGE,
    VIEW_WEB,
    BROWSER
}
