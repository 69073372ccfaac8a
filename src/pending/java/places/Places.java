package places;

import android.app.Activity;

import com.google.android.gms.common.api.Api;

/**
 * Place API's entry point.
 **/
@Deprecated
public class Places {
    /**
     * Each key is its own instance and pairs one API with its client type, so the two keys must
     * not be shared.
     */
    private static final Api.ClientKey<p8.l_2> geoDataClientKey = new Api.ClientKey<>();
    private static final Api.ClientKey<p8.c_2> placeDetectionClientKey = new Api.ClientKey<>();

    /**
     * Geo data API.
     */
    public static final Api<PlacesOptions> geoDataApi =
            new Api<>(
                    "Places.GEO_DATA_API", new p8.n_2(), geoDataClientKey);

    /**
     * Place detection API.
     */
    public static final Api<PlacesOptions> placeDetectionApi =
            new Api<>(
                    "Places.PLACE_DETECTION_API", new p8.d_2(), placeDetectionClientKey);

    /**
     * The Place Fetch API entry point.
     */
    @Deprecated
    public static final PlaceByIdApi placeFetchApi =
            new p8.h_2();

    @Deprecated
    public static final PlaceApi placeUpdateApi =
            new p8.s();

    /**
     * Provides a client which offers the auto complete functionality
     *
     * @param options They are the options for the API; default options are used when null
     */
    @Deprecated
    public static PlaceAutocompleteClient getPlaceAutocompleteClient(Activity activity,
                                                                     PlacesOptions options) {

        // Null options are replaced with builder defaults, so the client always receives a
        // non-null options object.
        return new PlaceAutocompleteClient(activity, (options != null) ? options : new PlacesOptions.Builder().build());
    }
}
