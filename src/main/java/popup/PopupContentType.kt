package popup

/**
 * List of allowed pop up content type
 */
enum class PopupContentType {
    /**
     * createPopup compares these names with the contentType string, so renaming a constant changes
     * which popups match.
     */
    LIST, VIEW_CONFIG
}
