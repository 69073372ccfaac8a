package app.widgets

/**
 * Positions are adapter positions at the time of the gesture.
 */
interface ItemTouchListener {
    /**
     * Called when an item has been removed
     *
     * @param position adapterPosition of the item that has been removed
     */
    fun onItemDismiss(position: Int)

    /**
     * Called when an item has been dragged and changed position in RecyclerView
     *
     * @param fromPosition Item start position
     * @param toPosition Item end position
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

}
