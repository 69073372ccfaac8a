// Stand-in for legacy play-services-places (com.google.android.gms.location.places.Places): the entry point that hands out the Places clients.
package com.google.android.gms.location.places;

import android.app.Activity;

import places.PlacesOptions;

public class Places {
    private Places() { }

    /** A lookup client bound to the activity. */
    public static GeoDataClient getGeoDataClient(Activity activity, PlacesOptions options) {
        return new GeoDataClient(activity, options);
    }
}
