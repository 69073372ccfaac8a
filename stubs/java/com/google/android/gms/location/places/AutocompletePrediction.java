// Stand-in for legacy play-services-places (com.google.android.gms.location.places.AutocompletePrediction): one type-ahead suggestion.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    /** The id to ask GeoDataClient.getPlaceById for. */
    String getPlaceId();

    /** The whole description; matched parts styled with matchStyle when it is not null. */
    CharSequence getFullText(CharacterStyle matchStyle);
}
