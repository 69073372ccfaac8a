/*
 * Wraps a DataHolder of styled prediction text rows as a Result, exposing each row as a
 * StyledPlaceText.
 */
package places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * A data buffer of styled place texts that also carries a status.
 */
@Deprecated
public class StyledTextBuffer extends m7.a<StyledPlaceText> implements Result {
    public StyledTextBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public Status getStatus() {
        // Recomputed from the holder on every call, unlike PlaceBuffer, which fixes its status in
        // the constructor.
        return PlacesStatus.fromCode(a.U1());
    }

    @Override
    public StyledPlaceText get(int i) {
        return new com.google.android.gms.location.places.internal.g_2(a, i);
    }

    @Override
    public String toString() {
        // The string carries only the status entry.
        return n7.h_2.d(this)
                .a("status", getStatus())
                .toString();
    }
}
