package places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * A data buffer for Places.
 **/
@Deprecated
public class PlaceBuffer extends com.google.android.gms.common.data.AbstractDataBuffer<Place> implements Result {

    private final Status status;
    private final String attributions;

    public PlaceBuffer(DataHolder dataHolder) {
        super(dataHolder);
        // Status and attributions are read once here and kept for the buffer's lifetime.
        status = PlacesStatus.fromCode(dataHolder.getStatusCode());
        // Attributions stay null when the holder has no bundle or the bundle has no value under
        // this key.
        attributions = dataHolder.getMetadata() != null ? dataHolder.getMetadata().getString(
                "com.google.android.gms.location.places.PlaceBuffer.ATTRIBUTIONS_EXTRA_KEY")
                : null;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Place get(int i) {
        return new com.google.android.gms.location.places.internal.f_2(mDataHolder, i);
    }

}
