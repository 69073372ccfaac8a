package app.listeners

import ma.poi.models.SummaryViewMediaBean

interface ItemClickListener {
    /**
     * Called with the media item whose row was tapped.
     */
    fun onItemClick(item: SummaryViewMediaBean)
}
