package viewmodels

import ma.poi.models.PinnedLocationDetails

/**
 * Receives the point the user pinned on the map screen (PinnedLocationActivity); the form field
 * that asked for it applies the point in setLatLng.
 */
interface POIMapViewModel {

    fun setLatLng(pinnedLocationDetails: PinnedLocationDetails)

    /**
     * Called when the user confirms the pin; a missing pin leaves the field unchanged.
     */
    fun onPinnedLocationSelected(pinnedLocationDetails: PinnedLocationDetails?) {
        if (pinnedLocationDetails != null) {
            setLatLng(pinnedLocationDetails)
        }
    }
}
