package places;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place with a name, an address and a location.
 */
public interface Place extends com.google.android.gms.common.data.Freezable<Place> {

    /**
     * gets the coordinate of the Place.
     */
    LatLng getLatLng();

    /**
     * gets the name of the Place.
     */
    CharSequence getName();

    /**
     * gets the address of the Place.
     */
    CharSequence getAddress();
}
