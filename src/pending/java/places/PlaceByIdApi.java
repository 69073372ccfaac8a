package places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Place Fetch API for fetching places given their placeId.
 */
@Deprecated
public interface PlaceByIdApi {
    /**
     * Takes any number of ids, and the varargs array may be empty.
     */
    PendingResult<PlaceBuffer> fetchPlacesById(GoogleApiClient googleApiClient, String... placeIds);
}
