package places;

import com.google.android.gms.common.api.Response;

/**
 * Response which holds a styled text buffer.
 */
@Deprecated
public class StyledTextBufferResult extends Response<StyledPlaceText, StyledTextBuffer> {
    /**
     * Package-private, so only code in this package can create these responses.
     */
    StyledTextBufferResult() {
    }

    @Override
    public String toString() {
        return l().toString();
    }
}
