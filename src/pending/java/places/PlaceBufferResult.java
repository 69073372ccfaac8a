package places;

import com.google.android.gms.common.api.Response;

/**
 * Response which holds a place buffer.
 */
@Deprecated
public class PlaceBufferResult extends Response<Place, PlaceBuffer> {
    /**
     * Package-private, so only this package creates place buffer responses.
     */
    PlaceBufferResult() {
    }
}
