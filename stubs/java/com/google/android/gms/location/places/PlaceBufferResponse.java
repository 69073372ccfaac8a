// Stand-in for legacy play-services-places (com.google.android.gms.location.places.PlaceBufferResponse): the places a lookup returned.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.List;

import places.Place;

public class PlaceBufferResponse {
    private List<Place> places;

    public PlaceBufferResponse(List<Place> places) {
        this.places = new ArrayList<>(places);
    }

    public int getCount() {
        if (places == null) throw new IllegalStateException("buffer released");
        return places.size();
    }

    public Place get(int index) {
        if (places == null) throw new IllegalStateException("buffer released");
        return places.get(index);
    }

    /** Frees the buffer; it cannot be read afterwards. */
    public void release() {
        places = null;
    }
}
