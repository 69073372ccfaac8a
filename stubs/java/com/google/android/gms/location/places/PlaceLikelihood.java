// Stand-in for legacy play-services-places (com.google.android.gms.location.places.PlaceLikelihood): a place the device may be at, with how likely it is.
package com.google.android.gms.location.places;

public interface PlaceLikelihood {
    /** From 0 to 1: how likely the device is at the place. */
    float getLikelihood();
}
