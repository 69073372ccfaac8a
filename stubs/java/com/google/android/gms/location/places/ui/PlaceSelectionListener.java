// Stand-in for legacy play-services-places (com.google.android.gms.location.places.ui.PlaceSelectionListener): result of a place picker.
package com.google.android.gms.location.places.ui;

import com.google.android.gms.common.api.Status;

import places.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}
