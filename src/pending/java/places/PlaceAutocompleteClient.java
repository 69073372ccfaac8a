package places;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;

/**
 * A client to query the autocomplete api.
 */
@Deprecated
public class PlaceAutocompleteClient extends GoogleApi<PlacesOptions> {
    /**
     * Package-private: callers obtain it through Places.getPlaceAutocompleteClient, which never
     * passes null options.
     */
    PlaceAutocompleteClient(Activity activity, PlacesOptions placesOptions) {
        // Binds this client to the geo data API, using the options it was given.
        super(activity, Places.geoDataApi, placesOptions, new com.google.android.gms.common.api.internal.b_2());
    }

    /**
     * Retrieve a list of autocomplete predictions based on the query parameter
     *
     * @return returns a task that provides results.
     */
    public Task<StyledTextBufferResult> getAutocompletePredictions(
            String query, LatLngBounds bounds, int count,
            AutocompleteFilter filter) {
        // The cast holds because Places builds placeFetchApi as a p8.h_2, so changing that field's
        // type breaks this call.
        return n7.i_2.a(((p8.h_2) Places.placeFetchApi)
                .b(asGoogleApiClient(), query, bounds,
                        count, filter), new StyledTextBufferResult());
    }

    /**
     * Retrieves the first autocomplete prediction for this query.
     *
     * @return returns a task that provides the first prediction.
     * @see #getAutocompletePredictions(String, LatLngBounds, int, AutocompleteFilter)
     */
    public Task<StyledTextBufferResult> getFirstAutocompletePrediction(
            String query, LatLngBounds bounds,
            AutocompleteFilter filter) {
        // Asks for a count of one, but the task still yields a whole buffer response rather than a
        // single prediction.
        return getAutocompletePredictions(query, bounds, 1, filter);
    }

    /**
     * Retrieves an array of places given their placesId but does so with tasks.
     *
     * @param placesIds any number of placesIds.
     * @return returns a task that provides results.
     * @see PlaceByIdApi#fetchPlacesById(com.google.android.gms.common.api.GoogleApiClient, String...)
     */
    public Task<PlaceBufferResult> getPlacesById(String... placesIds) {
        // A fresh PlaceBufferResult is created per call, so no response object is shared between
        // tasks.
        return n7.i_2.a(Places.placeFetchApi.fetchPlacesById(asGoogleApiClient(), placesIds)
                , new PlaceBufferResult());
    }
}
