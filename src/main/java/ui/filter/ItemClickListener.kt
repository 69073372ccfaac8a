package ui.filter

/**
 * Callback through which FileSelectorAdapter reports an item selected in a section list.
 */
interface ItemClickListener {
    fun onFilterSelected(`object`: Any)
}
