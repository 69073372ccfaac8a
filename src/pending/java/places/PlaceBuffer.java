/*
 * Wraps a DataHolder of place rows as a Result, exposing each row as a Place, plus a status and
 * attribution text that are read from the holder once, in the constructor.
 */
package places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * A data buffer for Places.
 **/
@Deprecated
public class PlaceBuffer extends m7.a<Place> implements Result {

    private final Status status;
    private final String attributions;

    public PlaceBuffer(DataHolder dataHolder) {
        super(dataHolder);
        status = PlacesStatus.fromCode(dataHolder.U1());
        // Stays null when T1() gives no Bundle; otherwise it is read from that Bundle under the
        // attributions extra key.
        attributions = dataHolder.T1() != null ? dataHolder.T1().getString(
                "com.google.android.gms.location.places.PlaceBuffer.ATTRIBUTIONS_EXTRA_KEY")
                : null;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Place get(int i) {
        // Makes a fresh f_2 for position i on each call rather than caching rows.
        return new com.google.android.gms.location.places.internal.f_2(a, i);
    }

}
