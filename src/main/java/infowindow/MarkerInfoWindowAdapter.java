package infowindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;

import ma.dista.fragments.nearbymapsview.NearbyMapsViewModel;

/**
 * Info window of the nearby map markers. A marker's tag holds its data object under
 * "markerDataObject"; when that object is a map, its plain values (text and numbers) are listed
 * one per line as "label: value", the label being the translated key. The default window frame
 * is kept.
 */
public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;
    private final NearbyMapsViewModel viewModel;

    public MarkerInfoWindowAdapter(Context context, NearbyMapsViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        if (!(marker.getTag() instanceof Map)) {
            return null;
        }
        Object data = ((Map<?, ?>) marker.getTag()).get("markerDataObject");
        if (!(data instanceof Map)) {
            return null;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
            Object value = entry.getValue();
            if (value instanceof CharSequence || value instanceof Number) {
                TextView line = new TextView(context);
                line.setText(viewModel.getString(String.valueOf(entry.getKey())) + ": " + value);
                layout.addView(line);
            }
        }
        return layout.getChildCount() == 0 ? null : layout;
    }
}
